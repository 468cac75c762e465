/*
 * Shows a month calendar of maintenance jobs with coloured day markers and, under it, a paged list
 * of the jobs for the selected day, filterable by job status. onCreate sets the layout and
 * attaches the view to the presenter. initViews then asks for the current month's status
 * statistics, and resetAndLoad asks for the first list page of today. Results come back through
 * the MaintenanceView callbacks: showSearchOptions turns a date-keyed map of colour lists into
 * calendar markers, and showMaintenanceResult fills beanList, the list the adapter draws. Month
 * changes, day taps, filter tabs and scrolling near the list's end each change statusRequest,
 * selectedDate or pageIndex before sending a new request.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar

import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.bean.MaintenanceBean
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.request.StatusStatisticRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean
import com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance.SearchMaintenanceActivity

import app.maintenance.ui.GapDecoration
import app.maintenance.ui.MaintenanceAdapter
import app.maintenance.ui.MaintenanceView
import app.util.ActivityUtil
import app.ui.Presenter
import app.util.LogUtil


import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own MaintenanceView and click listener, so the presenter's results and every button
 * tap come back to this one instance.
 */
class MaintenanceCalendarActivity : BaseActivity(), MaintenanceView, View.OnClickListener {

    /**
     * Each of these properties runs findViewById on every access and caches nothing, so they are
     * usable only after setContentView in onCreate.
     */
    private val tv_null: TextView get() = findViewById(R.id.tv_null)
    private val tv_date_month: TextView get() = findViewById(R.id.tv_date_month)
    private val calendar_view: CalendarView get() = findViewById(R.id.calendar_view)
    private val calendar_layout: View get() = findViewById(R.id.calendar_layout)
    private val recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val iv_back: View get() = findViewById(R.id.iv_back)
    private val iv_search: View get() = findViewById(R.id.iv_search)
    private val ll_filter_all: View get() = findViewById(R.id.ll_filter_all)
    private val ll_filter_done: View get() = findViewById(R.id.ll_filter_done)
    private val ll_filter_plan: View get() = findViewById(R.id.ll_filter_plan)
    private val tv_filter_all: TextView get() = findViewById(R.id.tv_filter_all)
    private val tv_filter_done: TextView get() = findViewById(R.id.tv_filter_done)
    private val tv_filter_plan: TextView get() = findViewById(R.id.tv_filter_plan)
    private val img_filter_all: View get() = findViewById(R.id.img_filter_all)
    private val img_filter_done: View get() = findViewById(R.id.img_filter_done)
    private val img_filter_plan: View get() = findViewById(R.id.img_filter_plan)
    private val view_headers: View get() = findViewById(R.id.view_headers)

    var loadStatus = 0  //0.no finished data 1. finished data
    var adapter: MaintenanceAdapter? = null
    /**
     * Bottom margin for the empty-list hint, computed once the list has been laid out.
     */
    var bottomMargin = 0
    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating: 36 dp
     * at density 2.625 gives 94.5 + 0.5 = 95.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * True while a drag on the calendar is under way; item clicks in the list are ignored while it
     * is set.
     */
    var isCalendarTouching = false
    /**
     * Built with this activity, and also returned as the lifecycle observer, so both roles share
     * one presenter.
     */
    var presenter = MaintenancePresenter(this)
    /**
     * Month label pattern, for example a year followed by a dot and a two-digit month; dayFormat
     * is the day pattern used both for requests and for parsing the marker map keys.
     */
    var monthFormat = SimpleDateFormat("yyyy.MM")
    var dayFormat = SimpleDateFormat("yyyy-MM-dd")
    var statusRequest: StatusStatisticRequestModel? =
        StatusStatisticRequestModel(null, null, "") //计划状态请求，拉取一个月内所有天的
    /**
     * Starts as the current moment and is replaced by midnight of each tapped day; every list
     * request covers just this day.
     */
    var selectedDate = Date()
    val pageSize = 15
    /**
     * Page numbers start at 1; page 1 replaces the list, and higher pages append to it.
     */
    var pageIndex = 1
    var beanList: ArrayList<MaintenanceBean> =
        ArrayList() //工单列表，每页加载15条，滚动到底部时加载下一页
    /**
     * Markers handed to the calendar; it is rebuilt from scratch on every statistics result.
     */
    val schemeMap: MutableMap<String, Calendar> = HashMap()
    /**
     * A null result changes nothing, not even the empty hint.
     */
    override fun showMaintenanceResult(bean: MainenanceResultBean?) {
        if (bean != null) { //pageIndex 1 的时候需要清空，因为2可以追加，1只可以重置
            if (pageIndex == 1) {
                beanList.clear()
            }
            val records = bean?.records
            if (records != null && !records.isEmpty()) {
                beanList.addAll(records)
            }
            // Null records keep loadStatus at 0. A full page of exactly 15 also keeps it at 0, so
            // one more page is requested; if that page comes back empty, its size 0 is below 15
            // and loading stops.
            loadStatus =
                if (records != null && records.size < pageSize) 1 else 0 //表示数据拉取完毕
            // The hint shows only when the whole list is empty.
            if (beanList.isNotEmpty()) tv_null.visibility = View.GONE else tv_null.visibility =
                View.VISIBLE
            //刷新adapter 的
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the list request for one whole day: pageIndex, pageSize, selectedDate formatted as
     * yyyy-MM-dd with 00:00:00 and 23:59:59 appended, and the job status currently held in
     * statusRequest.
     */
    fun buildRequestModel(): MainenanceRequestModel {
        val calendar = java.util.Calendar.getInstance(Locale.CHINA)
        calendar.time = selectedDate
        calendar.set(
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH),
            calendar.get(java.util.Calendar.DAY_OF_MONTH) + 1
        )
        var requestModel = MainenanceRequestModel(
            pageIndex,
            pageSize,
            dayFormat.format(selectedDate) + " 00:00:00",
            dayFormat.format(
                selectedDate
            ) + " 23:59:59",
            statusRequest?.jobStatus
        )
        return requestModel
    }

    /**
     * Packs the year, month, day and colour list into a library Calendar with a white value, and
     * attaches a Scheme built from the same colour list; the list's toString is passed where text
     * is expected.
     */
    fun buildScheme(
        year: Int,
        month: Int,
        day: Int,
        schemeColor: ArrayList<String>
    ): Calendar {
        var calendar = Calendar()
        calendar.K(year)
        calendar.C(month);
        calendar.w(day);
        calendar.E(Color.WHITE);
        calendar.D(schemeColor.toString());
        var scheme = Calendar.Scheme()
        scheme.b(schemeColor)
        scheme.d(schemeColor.toString());
        scheme.c(schemeColor.toString());
        calendar.a(scheme);

        return calendar
    }

    /**
     * Takes a 1-based month, writes the month label, and sets statusRequest to run from the first
     * day of that month to the first day of the next month, then requests the statistics.
     */
    fun loadMonth(year: Int, month: Int) {

        val calendar = java.util.Calendar.getInstance(
            Locale.CHINA
        )
        calendar.set(year, month - 1, 1)
        tv_date_month.text = monthFormat.format(
            calendar.time
        )
        var from = calendar.time
        // Because java.util.Calendar months are 0-based, passing month unchanged lands on the next
        // month; for month 12 the lenient calendar rolls over to January 1 of the following year.
        calendar.set(year, month, 1)
        var to = calendar.time
        statusRequest?.from = dayFormat.format(from)
        statusRequest?.to =
            dayFormat.format(to)
        requestData()
    }

    /**
     * Sends the statistics request for the range and status currently in statusRequest.
     */
    fun requestData() {
        presenter.loadStatusStatistic(statusRequest!!)
    }

    /**
     * Wires the calendar: month changes reload the statistics, day taps reload the list, and
     * touches on the calendar area set isCalendarTouching.
     */
    fun initCalendar() {
        calendar_view.m()
        // loadMonth treats the month it receives as 1-based.
        calendar_view.setOnMonthChangeListener(object : CalendarView.m {
            override fun a(
                year: Int,
                month: Int
            ) {
                loadMonth(year, month)
            }

        })
        calendar_view.setOnCalendarSelectListener(object : CalendarView.j_2 {
            // Converts the tapped day into a java.util.Date at 00:00:00 and restarts the list from
            // page 1 for that day; a null selection is ignored.
            override fun b(calendar: Calendar?, isClick: Boolean) {
                if (calendar != null) {
                    val instance = java.util.Calendar.getInstance(Locale.CHINA)
                    instance.set(
                        calendar.m(),
                        calendar.g() - 1,
                        calendar.e(),
                        0,
                        0,
                        0
                    )
                    selectedDate = instance.time
                    resetAndLoad()
                }
            }

            override fun a(calendar: Calendar?) {

            }

        })
        // Drag tracking only: ACTION_MOVE raises isCalendarTouching, and UP or any other action
        // clears it.
        calendar_layout.setOnTouchListener(object : View.OnTouchListener {
            var touching = false
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                event?.let {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            val down_x = it.x
                            val down_y = it.y
                            touching = true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val current_x = it.x
                            val current_y = it.y
                            isCalendarTouching = true
                        }
                        MotionEvent.ACTION_UP -> {
                            isCalendarTouching = false
                            touching = false

                        }
                        else -> {
                            isCalendarTouching = false
                        }
                    }
                }
                // Every event also schedules a reset after 200 ms, so the flag drops even if no UP
                // or CANCEL arrives.
                view?.postDelayed({
                    LogUtil.verbose("post delay")
                    isCalendarTouching = false
                }, 200)
                LogUtil.verbose("calendar on touch" + isCalendarTouching + event?.action)
                // Returning false leaves the event unconsumed, so the calendar's own touch
                // handling still runs.
                return false
            }
        })

    }

    /**
     * Sets up the vertical list, positions the empty hint, creates the adapter once, and installs
     * the scroll listener that loads further pages.
     */
    fun initRecycler() {
        var linearLayoutManager = LinearLayoutManager(
            this@MaintenanceCalendarActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.addItemDecoration(GapDecoration())
        // Runs after 100 ms so the list has a measured height: for a height of 1200 px at density
        // 3, the margin is 600 − 3 × 108 = 276 px.
        recycler_view.postDelayed(Runnable {
            //根据列表高度调整空数据提示的下边距

            bottomMargin = recycler_view.height / 2 - dpToPx(this@MaintenanceCalendarActivity,36f)*3
            // A margin of exactly 0 is skipped; the cast requires tv_null's parent to be a
            // RelativeLayout, or it throws ClassCastException.
            if (bottomMargin != 0 && tv_null.layoutParams != null) {
                val layoutParams = tv_null.layoutParams
                (layoutParams as RelativeLayout.LayoutParams).setMargins(0,0,0,bottomMargin)
            }

        }, 100)
        // The adapter is created only once, around beanList itself; the code then only changes
        // beanList in place and calls notifyDataSetChanged.
        if (adapter == null) {
            adapter = MaintenanceAdapter(
                beanList,
                object : MaintenanceAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, data: Any?) {
                        // Taps are ignored while the calendar is being dragged; a null or empty
                        // equipment name or job number is sent as an empty string.
                        if (data != null && data is MaintenanceBean) {
                            //点击跳转到h5界面
                            if (!isCalendarTouching)
                                ActivityUtil.openWebWithId(
                                    this@MaintenanceCalendarActivity,
                                    if (TextUtils.isEmpty(data.equipmentName)) "" else data.equipmentName?:"",
                                    "https://maintenance.example/app/maintenance.html",
                                    if (TextUtils.isEmpty(data.jobNo)) "" else data.jobNo?:""
                                )
                        }
                    }

                })
            recycler_view.adapter = adapter
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                super.onScrollStateChanged(recyclerView, scrollState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //是否滑动到底部
                recyclerView?.layoutManager?.let {
                    if (it is LinearLayoutManager) {
                        val linearLayoutManager = it
                        val firstVisibleItemPosition: Int =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition: Int =
                            linearLayoutManager.findLastVisibleItemPosition()
                        val firstCompletelyVisibleItemPosition: Int =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastCompletelyVisibleItemPosition: Int =
                            linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        LogUtil.verbose("loadStatus:" + loadStatus + " beanList?.size:" + beanList.size)
                        // Trace: on page 1 with 15 items and the last fully visible position at
                        // 14, 15 − 14 = 1 is below 2 and 15 / 15 = 1 ≥ 1, so page 2 is requested.
                        // Until it arrives, 15 / 15 = 1 < 2, which blocks duplicate requests. With
                        // an empty list, the position is −1, but 0 / 15 = 0 < 1 still blocks
                        // loading.
                        if (beanList.size - lastCompletelyVisibleItemPosition < 2 && loadStatus == 0) { //每页加载15个数据，剩余不到2个未显示时拉取下一页
                            if (beanList.size/pageSize>= pageIndex) loadNextPage()
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the same presenter instance the activity uses for its requests.
     */
    override fun createLifecycleObserver(): Presenter<*>? {
        return presenter
    }

    /**
     * loadMonth runs before the listeners are attached and therefore needs the presenter already
     * bound; the current month is converted to 1-based.
     */
    fun initViews() {
        tv_title.text = getString(R.string.maintenance_service)
        iv_back.setOnClickListener(this)
        iv_search.setOnClickListener(this)
        ll_filter_all.setOnClickListener(this);
        ll_filter_done.setOnClickListener(this);
        ll_filter_plan.setOnClickListener(this);
        val calendar = java.util.Calendar.getInstance(Locale.CHINA);
        calendar.time = Date()
        loadMonth(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1) //返回的0
        initCalendar()
        initRecycler()
    }

    /**
     * Restarts paging at page 1 for selectedDate with the current status filter.
     */
    fun resetAndLoad() {
        pageIndex = 1
        // The old list goes at once, so scrolling it can't ask for a page of the new one.
        beanList.clear()
        adapter?.notifyDataSetChanged()
        LogUtil.verbose("currentPageIndex:" + pageIndex)
        presenter.loadMaintenanceList(
            buildRequestModel()
        )
    }

    /**
     * pageIndex is raised before the request is built, so buildRequestModel asks for the new page.
     */
    fun loadNextPage() {
        pageIndex++
        LogUtil.verbose("currentPageIndex:" + pageIndex)
        presenter.loadMaintenanceList(
            buildRequestModel()
        )
    }

    /**
     * A null map leaves the previous markers in place but still re-applies them to the calendar.
     */
    override fun showSearchOptions(map: HashMap<String, ArrayList<String>>?) {
        if (map != null) {
            schemeMap.clear()
            for ((key, value) in map) {
                // Entries with an empty key or a null colour list are skipped.
                if (!TextUtils.isEmpty(key) && value != null) {
                    // Keys must match yyyy-MM-dd; SimpleDateFormat.parse throws ParseException for
                    // a key it cannot read.
                    var date = dayFormat.parse(key)
                    var instance = java.util.Calendar.getInstance(Locale.CHINA)
                    instance.time = date
                    // The map key is the toString of one built Calendar, and the value is a second
                    // Calendar built from the same arguments; two keys for the same day overwrite
                    // each other.
                    schemeMap.put(
                        buildScheme(
                            instance.get(java.util.Calendar.YEAR),
                            instance.get(java.util.Calendar.MONTH) + 1,
                            instance.get(java.util.Calendar.DAY_OF_MONTH),
                            value
                        )
                            .toString(), buildScheme(
                            instance.get(java.util.Calendar.YEAR),
                            instance.get(java.util.Calendar.MONTH) + 1,
                            instance.get(java.util.Calendar.DAY_OF_MONTH),
                            value
                        )
                    )
                }
            }
        }
        if (calendar_view != null)
            calendar_view.setSchemeDate(schemeMap)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_search -> { //搜索
                    startActivity(
                        Intent(
                            this@MaintenanceCalendarActivity,
                            SearchMaintenanceActivity::class.java
                        )
                    )
                }
                R.id.iv_back -> finish()
                // Each filter tab highlights its own label and indicator and dims the other two.
                // It then stores its status (empty for All, DONE, or PLAN) before reloading both
                // the month markers and page 1 of the day's list, so both requests carry the new
                // status.
                R.id.ll_filter_all -> {
                    tv_filter_all.setTextColor(resources.getColor(R.color.colorffdc0000))
                    tv_filter_done.setTextColor(resources.getColor(R.color.color666666))
                    tv_filter_plan.setTextColor(resources.getColor(R.color.color666666))
                    img_filter_all.visibility = View.VISIBLE
                    img_filter_done.visibility = View.INVISIBLE
                    img_filter_plan.visibility = View.INVISIBLE
                    statusRequest?.jobStatus = ""
                    requestData()
                    resetAndLoad()
                }
                R.id.ll_filter_done -> {
                    tv_filter_done.setTextColor(resources.getColor(R.color.colorffdc0000))
                    tv_filter_all.setTextColor(resources.getColor(R.color.color666666))
                    tv_filter_plan.setTextColor(resources.getColor(R.color.color666666))
                    img_filter_done.visibility = View.VISIBLE
                    img_filter_all.visibility = View.INVISIBLE
                    img_filter_plan.visibility = View.INVISIBLE
                    statusRequest?.jobStatus = "DONE"
                    requestData()
                    resetAndLoad()
                }
                R.id.ll_filter_plan -> {
                    tv_filter_plan.setTextColor(resources.getColor(R.color.colorffdc0000))
                    tv_filter_all.setTextColor(resources.getColor(R.color.color666666))
                    tv_filter_done.setTextColor(resources.getColor(R.color.color666666))
                    img_filter_plan.visibility = View.VISIBLE
                    img_filter_all.visibility = View.INVISIBLE
                    img_filter_done.visibility = View.INVISIBLE
                    statusRequest?.jobStatus = "PLAN"
                    requestData()
                    resetAndLoad()
                }
            }
        }

    }

    /**
     * The layout must be set before anything else, because every view property calls findViewById;
     * the view is attached to the presenter before initViews sends its first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_calendar)
        presenter.takeView(this)
        val bar = ImmersionBar.with(this)
        bar.fitsSystemWindows(false)
        bar.statusBarColor(R.color.white)
        bar.statusBarDarkFont(true)
        bar.statusBarAlpha(1.0f)
        // Pads view_headers for the status bar, since fitsSystemWindows is off.
        bar.titleBar(view_headers)
        bar.init()
        initViews()
        // Loads page 1 of the list for today, since selectedDate still holds the moment the
        // activity was created.
        resetAndLoad()
    }

}
