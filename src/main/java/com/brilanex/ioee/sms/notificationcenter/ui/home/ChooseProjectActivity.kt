/*
 * Shows a paged, searchable list of projects fetched from the server and lets the user tick
 * several of them, then stores the choice on the device and returns to the caller. Project ids
 * passed in through the intent count as already followed: those rows start ticked and cannot be
 * unticked. Search text, pull-to-refresh and load-more all go through loadProjects, which reloads
 * page 1 or appends the next page. The "select all" icon and label are recomputed from the rows
 * after every load and every tap. Confirming merges the ticked rows into the list stored under a
 * per-user key.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import android.widget.ListView

import android.widget.ImageView

import android.widget.EditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.device.view.adapter.ProjectSearchAdapter
import app.ui.Presenter
import app.util.KeyboardObserver
import com.blankj.utilcode.util.KeyboardUtils
import app.util.ToastUtil
import app.util.UserSession
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel
import com.brilanex.ioee.sms.notificationcenter.model.RESTService
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback
import com.brilanex.ioee.sms.notificationcenter.model.mymodels.ProjectModel
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectSearchModel
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordBean
import com.brilanex.ioee.sms.notificationcenter.util.ktx.onTextChangeFlow
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Has no presenter; all loading and state live in the activity itself.
 */
class ChooseProjectActivity : BaseActivity() {

    /**
     * Each view getter calls findViewById on every access, so none of them may be used before
     * setContentView runs in onCreate.
     */
    private val smartRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.smartRefreshLayout)
    private val listView_project: ListView get() = findViewById(R.id.listView_project)
    private val tv_sure: View get() = findViewById(R.id.tv_sure)
    private val ll_select: View get() = findViewById(R.id.ll_select)
    private val tv_cancel: View get() = findViewById(R.id.tv_cancel)
    private val et_search: EditText get() = findViewById(R.id.et_search)
    private val img_delete: View get() = findViewById(R.id.img_delete)
    private val img_select: ImageView get() = findViewById(R.id.img_select)
    private val tv_select: TextView get() = findViewById(R.id.tv_select)
    private val tv_no_data: View get() = findViewById(R.id.tv_no_data)

    /**
     * Rebuilt from scratch on every confirm, then written to storage merged with the records
     * already saved.
     */
    lateinit var selectProjects: ArrayList<RecordBean>
    /**
     * Followed project ids as strings; each row is matched by converting its projectId to a
     * string, so ids must use the same text form.
     */
    lateinit var focusProjectIds: ArrayList<String>
    /**
     * The list given to the adapter; selection flags are read and set directly on its items.
     */
    lateinit var datas: ArrayList<RecordBean>
    lateinit var adapter: ProjectSearchAdapter
    lateinit var searchParams: HashMap<String, Any>

    /**
     * Paging state: with total 31 and 15 per page, load-more moves to page 2 and then page 3; a
     * further request stops because 31 <= 3 * 15.
     */
    private var pageNum = 1 // 当前页数
    private var pageSize = 15 // 每次加载条目
    private var total = 0 // 总数

    /**
     * Storage key that includes the cached user name, so each user keeps a separate saved
     * selection.
     */
    private var projectKey = ""

    /**
     * Latest debounced search text; when it is empty the request carries no name filter.
     */
    var projectName = ""


    override fun createLifecycleObserver(): Presenter<*>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chooseproject)
        initImmersionBar()
        initRefreshLayout()
        // initData must run after the layout and refresh header are set, because it reads views
        // and starts the first load.
        initData()
        initListeners()
    }

    /**沉浸式布局修改状态栏颜色 */
    private fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            statusBarAlpha(1.0f)
            keyboardEnable(true)
            init()
        }
    }

    /**初始化下拉刷新加载 */
    private fun initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(true)
        val header = ClassicsHeader(this)
        val footer = ClassicsFooter(this)
        smartRefreshLayout.setRefreshHeader(header)
        smartRefreshLayout.setRefreshFooter(footer)
    }

    /**初始化数据 */
    private fun initData() {
        projectKey = UserSession.getCachedUserName() + "projectKey"
        focusProjectIds = arrayListOf()
        selectProjects = arrayListOf()
        // The caller must supply this extra; if it is missing, the cast of null to ArrayList fails
        // and the activity crashes.
        focusProjectIds = intent.getStringArrayListExtra("focusProjectIds") as ArrayList<String>
        datas = arrayListOf()
        adapter = ProjectSearchAdapter(this, datas)
        // The adapter gets the followed ids as well, so it can mark those rows.
        adapter.setSelectedIds(focusProjectIds)
        listView_project.adapter = adapter
        // 加载所有项目列表
        loadProjects(false)
    }

    /**添加监听事件 */
    private fun initListeners() {
        // 键盘显示隐藏
        KeyboardObserver.register(this, object : KeyboardObserver.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                //键盘弹出触发
                tv_sure.visibility = View.VISIBLE
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                //键盘隐藏触发
                tv_sure.visibility = View.GONE
            }
        })

        // 全选
        ll_select.setOnClickListener {
            // 判断当前数据集合是否为空
            if (datas.count() == 0) {
                return@setOnClickListener
            }
            // 判断是否是全选状态
            if (isAllSelected()) {
                // 判断当前选择的数据是否都是关注状态
                if (isAllFocused()) {
                    return@setOnClickListener
                }
                // 取消全选
                deselectAll()

            } else {
                selectAll()
            }

        }

        tv_cancel.setOnClickListener {
            // Emptying the text also fires the debounced search flow, which reloads page 1 without
            // a name filter.
            et_search.setText("")
            tv_cancel.visibility = View.GONE
        }

        img_delete.setOnClickListener { finish() }

        tv_sure.setOnClickListener {
            // 保存所选择的项目，然后进行页面跳转
            if (saveSelectedProjects()) {
                // Result code 1001 with an empty intent tells the caller that a selection was
                // saved; closing through img_delete sets no result.
                setResult(1001, Intent())
                finish()
            }
        }

        // The debounced text flow is collected in lifecycleScope, so loading and view updates
        // happen on the main thread and stop when the activity is destroyed; flowOn affects only
        // the upstream text events.
        lifecycleScope.launch {
            et_search.onTextChangeFlow()
                .debounce(AppConfig.requestDelayMillis)
                .flowOn(Dispatchers.Default)
                .collect() { text ->
                    projectName = text.toString()
                    adapter.keyword = projectName
                    // 加载所有项目列表
                    loadProjects(false)
                    if (TextUtils.isEmpty(projectName)) {
                        tv_cancel.visibility = View.GONE
                    } else {
                        tv_cancel.visibility = View.VISIBLE
                    }
                }
        }

        // 触发键盘执行
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, pos: Int, event: KeyEvent?): Boolean {
                if (pos == EditorInfo.IME_ACTION_SEARCH){
                    // Hiding the keyboard also hides the confirm button through the keyboard
                    // observer above.
                    KeyboardUtils.hideSoftInput(this@ChooseProjectActivity)
                    return  true
                }
                return  false
            }
        })

        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {//刷新
                loadProjects(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {//加载更多
                loadProjects(true)
            }
        })

        listView_project.setOnItemClickListener { adapterView, view, i, l ->
            // 关注的数据不允许切换
            if (focusProjectIds.indexOf(datas[i].projectId.toString() + "") == -1) {
                datas[i].isSelect = !datas[i].isSelect
                adapter.notifyDataSetChanged()
                // 切换全选状态
                if (isAllSelected()) {
                    img_select.setImageResource(R.mipmap.ic_checked)
                    tv_select.text = "取消全选"
                } else {
                    img_select.setImageResource(R.mipmap.ic_unchecked)
                    tv_select.text = "全选"
                }
            }
        }
    }

    /** 全选  */
    private fun  selectAll(){
        img_select.setImageResource(R.mipmap.ic_checked)
        tv_select.text = "取消全选"
        var dataCount = datas.count()
        if(dataCount > 0){
            // Followed rows are set as well, which leaves them unchanged because they are already
            // ticked.
            for(i in 0 until dataCount ){
                datas[i].isSelect = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    /** 取消全选 */
    private fun deselectAll(){
        img_select.setImageResource(R.mipmap.ic_unchecked)
        tv_select.text = "全选"
        var dataCount = datas.count()
        if(dataCount > 0){
            for(i in 0 until dataCount){
                // 关注的数据不允许切换
                if(focusProjectIds.indexOf(datas[i].projectId.toString()+"") == -1){
                    datas[i].isSelect = false
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /** 判断是否全选  */
    private fun isAllSelected(): Boolean {
        // An empty list never counts as fully selected, which keeps the widget showing "全选" when
        // there is no data.
        if (datas.count() == 0) {
            return false
        }
        // 判断是否为全选状态
        for (item in datas) {
            if (!item.isSelect) {
                return false
            }
        }
        return true
    }

    /** 判断是否都为关注的项目  */
    private fun isAllFocused(): Boolean {
        //判断是否为关注项目
        for (item in datas) {
            // Returns true for an empty list; the only caller has already returned when the list
            // is empty.
            if (focusProjectIds.indexOf(item.projectId.toString() + "") == -1) {
                return false
            }
        }
        return true
    }

    /** 保存所选择的项目  */
    private fun saveSelectedProjects(): Boolean {
        //点击确认按钮判断是否选中
        selectProjects.clear()
        for (item in datas) {
            // 获取所选择的项目
            if (item.isSelect) {
                // Each ticked row has its flag cleared while it is copied, so the shown rows go
                // back to unticked.
                item.isSelect = false
                selectProjects.add(item)
            }
        }
        // If nothing is ticked, the user sees a toast, nothing is stored and the activity stays
        // open.
        if (selectProjects.count() == 0) {
            ToastUtil.showDebounced(this, "请至少选择一个项目")
            return false
        }
        //选择完毕保存到本地SharedPreferences
        var projectModel = MySharedPreferencesUtil.getInstance(this).getObject(
            projectKey,
            ProjectModel::class.java
        )
        if (projectModel == null) {
            projectModel = ProjectModel()
        }
        var storedProjects = projectModel.records
        // 若当前用户已选择项目数据未空都直接加入，若不为空则需要判断是否加重
        if (null != storedProjects && storedProjects.count() > 0) {
            // Merge by projectId: new picks come first and stored records are appended only when
            // they are not already present. For example, stored [A, B] and picked [B, C] are saved
            // as [B, C, A], with the new B replacing the stored one.
            for (item in storedProjects) {
                var repeat = selectProjects.find() { items ->
                    items.projectId == item.projectId
                }
                if (repeat == null) {
                    selectProjects.add(item)
                }
            }
        }
        projectModel.records = selectProjects
        MySharedPreferencesUtil.getInstance(this).putObject(projectKey, projectModel)
        return true
    }

    /** 加载所有项目列表  */
    private fun loadProjects(up: Boolean) {
        // A new map is built on each call, so a filter from an earlier search never carries over.
        searchParams = HashMap()
        if (!TextUtils.isEmpty(projectName)) {
            searchParams["projectName"] = projectName
        }
        searchParams["projectIdInvalid"] = true
        if (up) {
            // Load-more stops before sending any request once the pages already loaded cover the
            // total reported by the last response.
            if (total <= pageNum * pageSize) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
                return
            } else {
                pageNum++
            }
        } else {
            // Refresh and new searches always start again from page 1.
            pageNum = 1
        }
        RESTService.get().projectSearch(
            " bearer " + UserSession.getAccessToken(),
            pageNum,
            pageSize,
            searchParams
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResultCallback<BaseModel<ProjectSearchModel>>() {
                override fun success(result: BaseModel<ProjectSearchModel>) {
                    var data = result.data
                    if (null != data) {
                        // Total is updated from every response, so the next load-more check uses
                        // the latest count.
                        total = data.total
                        var records = data.records as ArrayList<RecordBean>
                        val count = records.count()
                        if (count > 0) {
                            var i = 0
                            while (i < count) {
                                // Rows that are already followed arrive ticked before they are
                                // handed to the adapter.
                                if (focusProjectIds.indexOf(records[i].projectId.toString() + "") != -1) {
                                    records[i].isSelect = true
                                }
                                i++
                            }
                        }
                        // Load-more appends the rows and refresh replaces them; each branch also
                        // stops its own spinner.
                        if (up) {
                            smartRefreshLayout.finishLoadMore()
                            adapter.appendRecords(records)
                        } else {
                            smartRefreshLayout.finishRefresh()
                            adapter.replaceRecords(records)
                        }
                        // The empty-state text replaces the list whenever no rows remain, for
                        // example after a search that matches nothing.
                        if (datas.count() > 0) {
                            smartRefreshLayout.visibility = View.VISIBLE
                            tv_no_data.visibility = View.GONE
                        } else {
                            smartRefreshLayout.visibility = View.GONE
                            tv_no_data.visibility = View.VISIBLE
                        }

                        // Newly loaded rows can change whether all rows are ticked, so the
                        // select-all widget is set again here.
                        if (isAllSelected()) {
                            img_select.setImageResource(R.mipmap.ic_checked)
                            tv_select.text = "取消全选"
                        } else {
                            img_select.setImageResource(R.mipmap.ic_unchecked)
                            tv_select.text = "全选"
                        }

                    }
                }

                override fun onUnLogin() {
                }

                override fun onDataNotAvailable(message: String) {
                    // The spinner stops, and a failed page is asked for again next time.
                    if (up) {
                        pageNum--
                        smartRefreshLayout.finishLoadMore()
                    } else {
                        smartRefreshLayout.finishRefresh()
                    }
                }
            })
    }

}
