/*
 * Searches maintenance jobs by keyword and shows them in a list that loads more pages as the user
 * scrolls. Typing (debounced) or pressing the keyboard's search key resets paging to page 1 and
 * sends a copy of the shared request model to the presenter. Scrolling near the bottom bumps the
 * page index and sends another copy. The presenter answers through onMaintenanceResult, which
 * clears the list only for page 1, appends the records and sets the end flag when a page comes
 * back short. Tapping a row opens a web page for that job.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance

import android.widget.TextView

import android.widget.EditText

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.bean.MaintenanceBean
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceSearchRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean
import com.brilanex.ioee.sms.notificationcenter.util.ktx.onTextChangeFlow
import app.callback.maintenance.MaintenanceCallback
import app.config.AppConfig
import app.maintenance.ui.MaintenanceAdapter
import app.ui.Presenter
import app.util.ActivityUtil
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SearchMaintenanceActivity : BaseActivity(), MaintenanceCallback, View.OnClickListener {

    /**
     * Each access runs findViewById again, so these views are looked up on every use rather than
     * kept in a field.
     */
    private val et_search: EditText get() = findViewById(R.id.et_search)
    private val tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
    private val search_recycler_view: RecyclerView get() = findViewById(R.id.search_recycler_view)
    private val tv_no_data: TextView get() = findViewById(R.id.tv_no_data)
    var presenter: SearchMaintenancePresenter? = null
    /**
     * Serves both as the page size sent with each request and as the yardstick for judging that a
     * short page was the last one.
     */
    private val pageSize = 15
    private var pageIndex: Int = 1

    /**
     * This one request object is mutated and reused for every search, so pageIndex must be copied
     * into it before each call; each search sends its own copy, so the presenter can tell a stale reply.
     */
    var requestModel =
        MainenanceSearchRequestModel(pageIndex = pageIndex, pageSize = pageSize, keyword = "")

    /**
     * Set to 1 once a reply holds fewer than pageSize records, which stops further page loads;
     * every new search puts it back to 0.
     */
    private var endReached = 0
    var maintenanceList: ArrayList<MaintenanceBean>? = arrayListOf()
    /**
     * Starts with a no-op click handler; setupRecyclerView replaces it with the adapter that is
     * actually attached to the list.
     */
    private var adapter: MaintenanceAdapter =
        MaintenanceAdapter(maintenanceList,
            object : MaintenanceAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, item: Any?) {

                }
            })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The presenter must exist before initView runs, since the text flow and the key listener
        // both call it.
        presenter = SearchMaintenancePresenter(this)
        presenter?.takeView(this)
        initView()
    }

    private fun initView() {
        et_search.setHint(R.string.search_maintenance_search)

        et_search.requestFocus()

        // 监听搜索输入框的文本变化
        lifecycleScope.launch {
            et_search.onTextChangeFlow()
                .debounce(AppConfig.requestDelayMillis)
                .flowOn(Dispatchers.Default) // 在默认协程上下文中运行
                .collect { query ->
                    endReached = 0
                    pageIndex = 1
                    requestModel.pageIndex = pageIndex
                    requestModel.keyword = query
                    presenter?.searchMaintenance(requestModel.copy())
                } // 在收集流中处理搜索请求
        }

        //添加监听键盘
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                endReached = 0
                pageIndex = 1
                requestModel.pageIndex = pageIndex
                requestModel.keyword = et_search.text.toString()
                presenter?.searchMaintenance(requestModel.copy())
                KeyboardUtils.hideSoftInput(this)
                true
            } else {
                false
            }
        }
        setupRecyclerView()
        tv_cancel.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        // This guard keeps the adapter and the scroll listener from being set up more than once.
        if (search_recycler_view.adapter == null) {
            search_recycler_view.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            adapter =
                MaintenanceAdapter(maintenanceList, object : MaintenanceAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, item: Any?) {
                        if (item is MaintenanceBean) {
                            // A null or empty field becomes an empty string before it is passed
                            // on.
                            val equipmentName = if (TextUtils.isEmpty(item.equipmentName)) "" else (item.equipmentName
                                ?: "")
                            val jobNo = if (TextUtils.isEmpty(item.jobNo)) "" else (item.jobNo
                                ?: "")
                            val url = "https://portal.example/app/maintenance.html"
                            ActivityUtil.openWebWithId(
                                this@SearchMaintenanceActivity,
                                equipmentName,
                                url,
                                jobNo
                            )
                        }
                    }

                })
            search_recycler_view.adapter = adapter
            search_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 获取当前滚动的位置
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val itemCount = layoutManager.findLastVisibleItemPosition()
                        // Fires when fewer than two items lie past the last visible one, e.g. 15
                        // items with position 14 visible gives 15 - 14 = 1. The size/pageSize
                        // check then stops duplicate requests: with 15 items on page 1, 15 / 15 =
                        // 1 >= 1 loads page 2. While that request is pending, pageIndex is 2 and
                        // 15 / 15 = 1 < 2, so further scrolling sends nothing until 30 items have
                        // arrived.
                        if ((maintenanceList?.size ?: 0) - itemCount < 2) {
                            //还剩一些，要开始加载下一页
                            if (endReached == 0 && (maintenanceList?.size ?: 0) / pageSize >= pageIndex) {
                                //还得加
                                loadNextPage()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Advances the shared index before copying it into the request, so onMaintenanceResult sees
     * pageIndex > 1 and appends instead of clearing.
     */
    private fun loadNextPage() {
        pageIndex += 1
        requestModel.pageIndex = pageIndex
        presenter?.searchMaintenance(requestModel.copy())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
        }
    }

    override fun onMaintenanceResult(jobList: MainenanceResultBean?) {
        // Only a first-page reply replaces the list; replies for later pages are appended to it.
        if (pageIndex == 1) {
            maintenanceList?.clear()
        }
        if (jobList != null) {
            // A null records list leaves endReached at 0; e.g. 9 records with pageSize 15 sets it
            // to 1.
            endReached =
                if (jobList.records?.size != null && jobList.records!!.size < pageSize) 1 else 0
            if (jobList.records != null && jobList.records!!.size > 0) {
                maintenanceList?.addAll(jobList.records!!)
            }
        }
        adapter.notifyDataSetChanged()
        // The empty-state text replaces the list whenever no items are held, including after a
        // null result for page 1.
        if (maintenanceList != null && maintenanceList!!.size > 0) {
            tv_no_data.visibility = View.GONE
            search_recycler_view.visibility = View.VISIBLE
        } else {
            tv_no_data.visibility = View.VISIBLE
            search_recycler_view.visibility = View.GONE
        }

    }

    override fun createLifecycleObserver(): Presenter<*>? {
        return presenter
    }
}
