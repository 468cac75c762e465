/*
 * Searches equipment by keyword and lists the results one page of 15 at a time. Typing (debounced)
 * and the keyboard's search action both reset to page 1. Scrolling near the end of a full page
 * asks for the next page. Every request goes through the presenter with one shared, mutated
 * searchRequest, and the results come back in onEquipmentList. That method clears the list on page
 * 1, appends the rest, updates hasMoreData and toggles the empty-state view. The presenter is
 * created in onCreate before the input handlers that call it are set up.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilanex.ioee.sms.notificationcenter.R.id
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.model.request.SearchPageRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel
import com.brilanex.ioee.sms.notificationcenter.util.ktx.onTextChangeFlow
import app.ui.Presenter
import app.callback.equipment.EquipmentListCallback
import app.config.AppConfig
import app.device.view.list.DeviceListAdapter
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity(), EquipmentListCallback, View.OnClickListener {

    /**
     * This is the 1-based number of the last page requested. onEquipmentList treats 1 as a new
     * search and clears the old records.
     */
    private var pageIndex = 1
    /**
     * 0 means more pages may follow; 1 means the last response had fewer than pageSize records, so
     * scrolling stops loading.
     */
    private var hasMoreData = 0
    private val pageSize = 15

    /**
     * This single object is changed in place and sent with every request.
     */
    var searchRequest: SearchPageRequestModel =
        SearchPageRequestModel(pageIndex, pageSize, "")

    /**
     * The adapter holds this same list, so appended records appear after notifyDataSetChanged.
     */
    var records: ArrayList<RecordModel>? = ArrayList()
    var presenter: SearchPresenter? = null

    private var adapter: DeviceListAdapter = DeviceListAdapter(records)

    private fun initRecyclerView() {
        // The guard keeps the adapter and the scroll listener from being attached twice.
        if (findViewById<RecyclerView>(id.search_recycler_view).adapter == null) {
            findViewById<RecyclerView>(id.search_recycler_view).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = DeviceListAdapter(records)
            findViewById<RecyclerView>(id.search_recycler_view).adapter = adapter
            findViewById<RecyclerView>(id.search_recycler_view).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition() // 获取最后一个可见的itemPosition
                        // Loads when fewer than 2 items remain past the last visible one. Example:
                        // with 15 records, position 13 gives 2 and does nothing; position 14 gives
                        // 1 and triggers.
                        if ((records?.size
                                ?: 0) - lastVisibleItemPosition < 2 && hasMoreData == 0) {
                            // Example: after page 1 returns 15 records, 15/15 = 1 ≥ 1, so page 2
                            // is requested. loadNextPage has then raised pageIndex to 2, and 15/15
                            // = 1 < 2 blocks a second request until page 2 arrives.
                            if ((records?.size
                                    ?: 0) / pageSize >= pageIndex
                            ) { // 已加载的数据满页时才加载下一页
                                loadNextPage()
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initSearchInput() {
        findViewById<EditText>(id.et_search).requestFocus()
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            // Requests go out only after typing pauses for AppConfig.requestDelayMillis milliseconds,
            // and each emitted key starts again from page 1.
            findViewById<EditText>(id.et_search).onTextChangeFlow()
                .debounce(AppConfig.requestDelayMillis)
                .flowOn(Dispatchers.Default).collect { searchKey ->
                    hasMoreData = 0
                    pageIndex = 1
                    searchRequest.pageIndex = pageIndex
                    searchRequest.searchKey = searchKey
                    presenter?.searchEquipment(searchRequest)
                }
        }
        findViewById<EditText>(id.et_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hasMoreData = 0
                    pageIndex = 1
                    searchRequest.pageIndex = pageIndex
                    searchRequest.searchKey = findViewById<EditText>(id.et_search).text.toString()
                    presenter?.searchEquipment(searchRequest)
                    //隐藏输入法键盘
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    true
                } else {
                    false
                }
            }

        })
        initRecyclerView()
        findViewById<TextView>(id.tv_cancel).setOnClickListener(this)
    }

    /**
     * pageIndex is raised before the response arrives; the full-page check in onScrolled relies on
     * this.
     */
    private fun loadNextPage() {
        pageIndex++
        searchRequest.pageIndex = pageIndex
        presenter?.searchEquipment(searchRequest)
    }

    /**
     * Example: page 2 returns 7 records, so nothing is cleared, hasMoreData becomes 1 and records
     * grows from 15 to 22. A null model leaves hasMoreData and the earlier records unchanged and
     * only refreshes the views.
     */
    override fun onEquipmentList(model: EquipmentListResultModel?) {
        if (pageIndex == 1) {
            records?.clear()
        }
        if (model != null) {
            // Null records count as "maybe more", so hasMoreData stays 0.
            hasMoreData = if (model.records != null && model.records.size < pageSize) {
                1
            } else {
                0
            }
            model.records?.let { records?.addAll(it) }
        }
        // 数据列表判空
        if (records != null) {
            // An empty result shows the no-data label in place of the list.
            if (records?.size!! > 0) {
                findViewById<TextView>(id.tv_no_data).visibility = View.GONE
                findViewById<RecyclerView>(id.search_recycler_view).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(id.tv_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(id.search_recycler_view).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(id.tv_no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(id.search_recycler_view).visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The presenter must exist before initSearchInput, because its listeners call
        // searchEquipment through it.
        presenter = SearchPresenter(this)
        presenter?.takeView(this)
        initSearchInput()
    }

    override fun createLifecycleObserver(): Presenter<*>? {
        return presenter
    }

    /**
     * tv_cancel is the only view that registers this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
        }
    }
}
