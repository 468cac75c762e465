/*
 * Shows the user's followed projects in a list, lets them tick, untick and delete entries, and
 * saves the result as a ProjectModel in shared preferences under a key built from the cached user
 * name. onCreate sets up the status bar first. initData then reads the stored model and, if it
 * holds projects, loadProjects asks the server for those ids and ticks entries whose id was stored
 * as selected. records is the list the adapter is built on and every handler reads it;
 * selectProjectIds is rebuilt from it in validateSelection and trimmed when an item is deleted. An
 * intent extra, maxSelectNum, caps how many projects may be selected, and zero means no cap.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home

import android.widget.TextView

import android.widget.ListView

import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel
import com.brilanex.ioee.sms.notificationcenter.model.RESTService
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback
import com.brilanex.ioee.sms.notificationcenter.model.mymodels.ProjectModel
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectSearchModel
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordBean
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil
import app.navigation.ActivityNavigator
import app.ui.Presenter
import app.device.view.adapter.FocusProjectAdapter
import app.util.ToastUtil
import app.util.UserSession

class MyFocusProjectActivity : BaseActivity() {

    /**
     * Each of these getters calls findViewById on every access, so they only return views after
     * setContentView has run in onCreate.
     */
    private val tv_max_select: TextView get() = findViewById(R.id.tv_max_select)
    private val img_delete: View get() = findViewById(R.id.img_delete)
    private val lv_project: ListView get() = findViewById(R.id.lv_project)
    private val ll_content: View get() = findViewById(R.id.ll_content)
    private val ll_empty: View get() = findViewById(R.id.ll_empty)
    private val img_select: ImageView get() = findViewById(R.id.img_select)
    private val tv_select: TextView get() = findViewById(R.id.tv_select)
    private val ll_select: View get() = findViewById(R.id.ll_select)
    private val tv_select_project: View get() = findViewById(R.id.tv_select_project)
    private val tv_sure: View get() = findViewById(R.id.tv_sure)

    /**
     * Created in initData on top of records, and bindListeners registers its item listener, so
     * initData must run before bindListeners as it does in onCreate.
     */
    private lateinit var adapter: FocusProjectAdapter
    private lateinit var records: ArrayList<RecordBean>
    //从接口获取关注项目，最大查询数设为10000
    private lateinit var queryParams: HashMap<String, Any>
    private var selectProjectIds = arrayListOf<String>()//选中项目的id
    private var focusProjects = arrayListOf<RecordBean>()//接口返回的关注项目
    private var projectKey = ""
    /**
     * Read from the intent in initData; 0 means no selection cap, and it also lets the back key
     * and the delete button finish without any check.
     */
    private var maxSelectNum = 0

    override fun createLifecycleObserver(): Presenter<*>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myfocusproject)

        //状态栏设置
        val statusBarDarkFont = true
        val barColor = R.color.white
        with(ImmersionBar.with(this)) {
            fitsSystemWindows(true)
            statusBarColor(barColor)
            statusBarDarkFont(statusBarDarkFont)
            statusBarAlpha(1.0f)
            keyboardEnable(true)
            init()
        }

        initSubviews()

        initData()

        bindListeners()
    }

    private fun initSubviews() {

    }

    /**
     * Rebuilds selectProjectIds from the ticked records and persists only when the cap holds. For
     * example, with maxSelectNum 3 and four ticked records it shows a toast, returns false and
     * stores nothing, while with maxSelectNum 0 any count passes.
     */
    private fun validateSelection(): Boolean {
        //该页面所在额承载的信息
        selectProjectIds.clear()
        records.forEach {
            if (it.isSelect) {
                selectProjectIds.add(it.projectId.toString())
            }
        }
        //计算项目数量，判断是否超过指定值
        if (maxSelectNum != 0 && selectProjectIds.size > maxSelectNum) {
            ToastUtil.showReusableToast(this, "最大可选项目数为${maxSelectNum}个")
            return false
        }
        //从画面取值校验通过, 更新到SPUtil中
        persistSelection()

        return true
    }

    /**
     * 更新到SPUtil中
     */
    private fun persistSelection() {

        // Saves the selected ids together with the whole current records list, ticked or not, so
        // the next initData can query the same projects and restore the ticks.
        val model = ProjectModel()

        //从画面取值
        model.selectProjectIds = selectProjectIds
        model.focusProjects = records

        MySharedPreferencesUtil.getInstance(this).putObject(projectKey, model)

    }

    private fun initData() {

        maxSelectNum = intent.getIntExtra("maxSelectNum", 0)

        if (maxSelectNum == 0) {//不需要选中项目
            tv_max_select.visibility = View.GONE
            img_delete.visibility = View.VISIBLE
        } else {
            tv_max_select.text = "，最大可选$maxSelectNum" + "个项目"
            tv_max_select.visibility = View.VISIBLE
            img_delete.visibility = View.GONE
        }
        //记录不同用户，关注的项目，所选中的项目不一样
        projectKey = UserSession.getCachedUserName() + "projectKey"
        // The query starts with an empty id list and an empty name; projectIds is replaced by the
        // stored project ids before loadProjects is called.
        queryParams = hashMapOf()
        queryParams["projectIds"] = arrayListOf<String>()
        queryParams["projectName"] = ""
        queryParams["projectIdInvalid"] = true

        records = arrayListOf()
        adapter = FocusProjectAdapter(this, records)
        lv_project.adapter = adapter
        //记录focusProjects所选中的项目ID
        var model = MySharedPreferencesUtil.getInstance(this).getObject(projectKey, ProjectModel::class.java)
        // A missing stored model, or one with null lists, is treated as empty so the size checks
        // below never read a null list.
        if (model == null) {
            model = ProjectModel()
        }
        if (model.selectProjectIds == null) model.selectProjectIds = arrayListOf()
        if (model.focusProjects == null) model.focusProjects = arrayListOf()

        if (model.selectProjectIds.size != 0) {
            selectProjectIds = model.selectProjectIds
            //已选项目数未超过最大选择数，显示删除按钮
            if (model.selectProjectIds.size < maxSelectNum + 1) {
                img_delete.visibility = View.VISIBLE
            }
        }
        // Without stored projects no request is made and the empty layout is shown; otherwise the
        // stored ids become the query so the server returns current data for those projects.
        if (model.focusProjects.size != 0) {
            focusProjects = model.focusProjects
            var ids = arrayListOf<String>()
            model.focusProjects.forEach {
                ids.add(it.projectId.toString())
            }
            queryParams["projectIds"] = ids
            loadProjects()
        } else {
            ll_content.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
        }

    }

    private fun loadProjects() {
        // Requests page 1 on the io scheduler and handles the reply on the main thread. Every
        // callback dismisses the progress indicator shown here, but only success changes the list.
        showHud()
        val server = RESTService.get()
        server.projectJudExit("${" bearer"} ${UserSession.getAccessToken()}", 1, 10000, queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResultCallback<BaseModel<ProjectSearchModel>>() {
                    override fun onUnLogin() {
                        dismissHudOnUiThread()
                    }

                    override fun onDataNotAvailable(msg: String) {
                        dismissHudOnUiThread()
                    }

                    override fun success(t: BaseModel<ProjectSearchModel>) {
                        dismissHudOnUiThread()
                        t.data?.let {
                            // The response records replace focusProjects; a null data leaves the
                            // screen as it was.
                            focusProjects = it.records as ArrayList<RecordBean>
                            if (focusProjects.size > 0) {
                                ll_empty.visibility = View.GONE
                                ll_content.visibility = View.VISIBLE
                                //比对，是否已保存过
                                for (index in 0 until focusProjects.size) {
                                    //判断新的列表和原来列表是否存在相同项目
                                    if (selectProjectIds.indexOf(focusProjects[index].projectId.toString()) != -1) {
                                        //存在选中原来已选中项目
                                        focusProjects[index].isSelect = true
                                    }
                                }
                                // Ticks are applied before the adapter is refreshed. For example,
                                // stored ids [a, c] and a response of [a, b, c] leave a and c
                                // ticked and b unticked.
                                adapter.replaceRecords(focusProjects)//用接口返回的项目刷新列表
                                if (isAllSelected()) {
                                    img_select.setImageResource(R.mipmap.ic_checked)
                                    tv_select.text = "取消全选"
                                } else {
                                    img_select.setImageResource(R.mipmap.ic_unchecked)
                                    tv_select.text = "全选"
                                }
                            } else {
                                ll_empty.visibility = View.VISIBLE
                                ll_content.visibility = View.GONE
                            }
                        }
                    }
                })

    }

    /**
     * 是否全选
     */
    private fun isAllSelected(): Boolean {
        // An empty list never counts as all selected, so the header shows the unticked state.
        if (records.size == 0) return false
        //是否全部是已选中状态
        records.forEach {
            if (it.isSelect.not()) return false
        }
        return true
    }

    private fun bindListeners() {
        //全选 取消全选
        ll_select.setOnClickListener {
            // With nothing listed, the select-all row does nothing.
            if (records.size == 0) return@setOnClickListener
            if (isAllSelected()) {
                deselectAll()
            } else {
                selectAll()
            }
        }
        // Leaves without saving. Under a cap it requires selectProjectIds to be non-empty, and
        // that list holds the ids last loaded, validated or trimmed by a deletion, not the current
        // ticks.
        img_delete.setOnClickListener {
            if (maxSelectNum > 0) {
                if ((selectProjectIds.size == 0)) {
                    ToastUtil.showReusableToast(this, "请至少选择一个项目")
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        //选择项目
        tv_select_project.setOnClickListener {
            // Passes every listed project id, ticked or not, to the chooser screen; its result is
            // handled in onActivityResult.
            val ids = arrayListOf<String>()
            records.forEach {
                ids.add(it.projectId.toString())
            }
            ActivityNavigator.Companion.startChooseProject(this, ids)
        }

        tv_sure.setOnClickListener {
            // validateSelection has already saved the selection when it returns true, so the toast
            // for an empty selection under a cap keeps the user on this screen but does not undo
            // the save.
            if (validateSelection()) {
                if (maxSelectNum > 0) {
                    if (selectProjectIds.size == 0) {
                        ToastUtil.showReusableToast(this@MyFocusProjectActivity, "请至少选择一个项目")
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
        adapter.setListener(object : FocusProjectAdapter.ItemListener {
            override fun onItemClick(index: Int) {
                // Toggling changes only the record; selectProjectIds is refreshed later by
                // validateSelection.
                records[index].isSelect = !records[index].isSelect
                adapter.notifyDataSetChanged()
                if (isAllSelected()) {
                    img_select.setImageResource(R.mipmap.ic_checked)
                    tv_select.text = "取消全选"
                } else {
                    img_select.setImageResource(R.mipmap.ic_unchecked)
                    tv_select.text = "全选"
                }
            }
            //删除
            override fun onItemMenuClick(index: Int) {
                //记录ID列表集合中删除项目ID
                if (selectProjectIds.indexOf(records[index].projectId.toString()) != -1) {
                    // Drops the id of the deleted project so it is not saved as selected.
                    selectProjectIds.remove(records[index].projectId.toString())
                }
                // The deletion is saved at once below, so it holds even if the user then leaves
                // through the delete button without confirming.
                records.removeAt(index)
                adapter.notifyDataSetChanged()
                if (records.size == 0) {
                    ll_content.visibility = View.GONE
                    ll_empty.visibility = View.VISIBLE
                }
                if (isAllSelected()) {
                    img_select.setImageResource(R.mipmap.ic_checked)
                    tv_select.text = "取消全选"
                } else {
                    img_select.setImageResource(R.mipmap.ic_unchecked)
                    tv_select.text = "全选"
                }
                //记录ID列表集合中删除项目ID后，更新SPUtil
                persistSelection()
            }
        })

    }

    /**
     * Also called from onActivityResult when appended items leave everything ticked, which redraws
     * the header and the list.
     */
    private fun selectAll() {
        //全选，更新列表记录records状态为true
        img_select.setImageResource(R.mipmap.ic_checked)
        tv_select.text = "取消全选"
        for (i in 0 until records.size) {
            records[i].isSelect = true
        }
        adapter.notifyDataSetChanged()
    }

    private fun deselectAll() {
        //布局显示
        img_select.setImageResource(R.mipmap.ic_unchecked)
        tv_select.text = "全选"
        //更新列表记录records状态为false
        for (i in 0 until records.size) {
            records[i].isSelect = false
        }
        adapter.notifyDataSetChanged()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with result code 1001 is handled. The model stored under projectKey
        // is read again, and each stored project whose projectId is not already in records is
        // appended ticked; for example, records [a, b] and stored [a, b, d] append only d.
        if (requestCode == 0 && resultCode == 1001) {
            var model: ProjectModel = MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).getObject(projectKey, ProjectModel::class.java)
            ll_content.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
            val newList = arrayListOf<RecordBean>()
            //遍历SPUtil中存储的关注项目
            model.focusProjects.forEach { bean ->
                //判断当前是否已存在该项目id
                var mRecordBean = records.find {
                    it.projectId == bean.projectId
                }
                if (null == mRecordBean) {
                    //不存在
                    bean.isSelect = true
                    newList.add(bean)
                }
            }
            adapter.appendRecords(newList)
            // Appended items are always ticked, so this redraws the header when the items already
            // listed were all ticked too.
            if (isAllSelected()) {
                selectAll()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored whenever maxSelectNum is non-zero, so under a cap the screen is left
        // only through the confirm or delete buttons.
        if (maxSelectNum == 0)
            super.onBackPressed()
    }

}
