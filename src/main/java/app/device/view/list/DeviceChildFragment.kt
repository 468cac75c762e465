/*
 * Shows one paged equipment list, filtered by the error status given to newInstance, inside a
 * pull-to-refresh layout. Every query goes through requestData, which creates the presenter on
 * first use and sends the shared queryRequest. Results arrive in showEquipmentList, which replaces
 * or appends to records and then sets up or refreshes the RecyclerView. Pull-to-refresh, becoming
 * visible and EventBus messages all reset paging to page 1, and scrolling near the end asks for
 * the next page. pageIndex, lastPage and records are shared by these paths, and
 * queryRequest.pageIndex must be set before each query.
 */
package app.device.view.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilanex.ioee.sms.notificationcenter.R
import app.ui.BaseLazyFragment
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage
import com.brilanex.ioee.sms.notificationcenter.model.request.ConnectedStatusResponseModel
import com.brilanex.ioee.sms.notificationcenter.model.request.QueryRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel
import com.brilanex.ioee.sms.notificationcenter.ui.home.DevicePresenter
import app.device.view.DeviceStatusView
import app.util.LogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceChildFragment : BaseLazyFragment(), DeviceStatusView {

    private var presenter: DevicePresenter? = null

    /**
     * Set to 1 once a response holds fewer than pageSize records, which stops further page loads;
     * 0 lets the scroll listener load more, and every reset puts it back to 0.
     */
    private var lastPage = 0

    /**
     * True between onViewCreated and onDestroyView; it guards the reload paths that call
     * requireView.
     */
    private var viewCreated = false

    private val pageSize = 15

    private var pageIndex: Int = 1

    /**
     * One request object changed in place: pageIndex, errorStatus and cubeInstalled are written
     * into it, so every later query carries the latest values.
     */
    private var queryRequest = QueryRequestModel("", "", "", "0", "", "", "", 1, pageSize, "2")

    /**
     * Reads 0 when the fragment has no view or the layout has no refresh layout, so it can be read
     * at any lifecycle stage.
     */
    val refreshLayoutHeight: Int
        get() = if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).height
        } else {
            0
        }

    /**
     * The list the adapter shows; showEquipmentList clears and fills this same list rather than
     * replacing it.
     */
    var records: ArrayList<RecordModel>? = ArrayList<RecordModel>()

    /**
     * Replaced by a new adapter on the first setupRecyclerView, and later notifyDataSetChanged
     * calls go to that replacement.
     */
    private var adapter: DeviceListAdapter = DeviceListAdapter(this, records)

    fun setCubeInstalled(cubeInstalled: String?) {
        // Only changes the query; nothing reloads until the next request.
        queryRequest.cubeInstalled = cubeInstalled
    }

    companion object {

        fun newInstance(errorStatus: String): DeviceChildFragment {
            val fragment = DeviceChildFragment()
            val bundle = Bundle()
            // Read back in onViewCreated into queryRequest.errorStatus, which is also passed to
            // the parent's updateTabCount with each result.
            bundle.putString("extra_data_error_status", errorStatus)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId(): Int =
        com.brilanex.ioee.sms.notificationcenter.R.layout.fragment_divic_child

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(eventMessage: EventMessage?) {
        when (eventMessage?.type) {
            // Reloads page 1 without calling requireView, so it also runs when no view exists, and
            // the list is not scrolled back.
            4100 -> {
                lastPage = 0
                pageIndex = 1
                queryRequest.pageIndex = pageIndex
                requestData()
            }
            4101 -> {
                // resetAndReload calls requireView, which throws when there is no view.
                if (viewCreated) {
                    resetAndReload()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Set before the first requestData below, so the first query already filters by this
            // status.
            queryRequest.errorStatus = arguments?.getString("extra_data_error_status", "").toString()
        }

        val headerView = ClassicsHeader(context)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(headerView)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            resetAndReload()
            // Closes the refresh animation after 5 seconds if no response has closed it first;
            // finishRefresh checks the view because it may be gone by then.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .postDelayed({ finishRefresh() }, 5000)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiListener(RefreshListener())
        requestData()
        viewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    override fun setUserVisible() {
        super.setUserVisible()
        if (viewCreated) {
            resetAndReload()
        }
    }

    /**
     * 关闭刷新动画
     */
    private fun finishRefresh() {
        if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    private fun loadNextPage() {
        // Raised before the request, so the scroll check does not fire again for the same page
        // until the response grows records.
        pageIndex++
        LogUtil.verbose("currentPageIndex:$pageIndex")
        presenter?.let {
            queryRequest.pageIndex = pageIndex
            it.queryEquipment(queryRequest)
        }

    }

    private fun resetAndReload() {
        lastPage = 0
        pageIndex = 1
        queryRequest.pageIndex = pageIndex
        // Jumps to the top because page 1 replaces the whole list when it arrives.
        requireView().findViewById<RecyclerView>(R.id.device_child_recycler_view).scrollToPosition(0)
        requestData()
    }

    override fun showInfo(msg: String) {

    }

    override fun showEquipmentList(model: EquipmentListResultModel?) {
        finishRefresh()
        model?.let {
            // Example: with pageSize 15, a page of 8 records sets lastPage to 1 and stops further
            // loads, while exactly 15 keeps it at 0; null records also leave it at 0.
            lastPage = if (it.records != null && it.records.size < pageSize) 1 else 0
            // Page 1 replaces the list and later pages append, so a reset never shows stale rows.
            if (pageIndex == 1) {
                records?.clear()
                it.records?.let { page -> records?.addAll(page) }
            } else {
                it.records?.let { page -> records?.addAll(page) }
            }
            setupRecyclerView()
        }
        // Reported even when records is null, so the parent's tab for this error status shows
        // model.total.
        if (parentFragment != null && parentFragment is DeviceFragment && model != null) {
            (parentFragment as DeviceFragment).updateTabCount(
                queryRequest.errorStatus,
                model.total
            )
        }
    }

    override fun showConnectedStatus(model: ConnectedStatusResponseModel?) {

    }

    override fun loadData() {

    }

    override fun initViews(view: View?) {

    }

    private fun setupRecyclerView() {
        if (view != null) {
            // The first response sets up the layout manager, adapter and scroll listener once.
            // Later responses only notify the adapter.
            if (requireView().findViewById<RecyclerView>(R.id.device_child_recycler_view).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.device_child_recycler_view).layoutManager =
                    LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                adapter = DeviceListAdapter(this, records)
                requireView().findViewById<RecyclerView>(R.id.device_child_recycler_view).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.device_child_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val linearManager = layoutManager

                            //获取最后一个可见view的位置
                            val lastCompletelyVisibleItemPosition =
                                linearManager.findLastCompletelyVisibleItemPosition()

                            lastCompletelyVisibleItemPosition.apply {

                                val dataSetListSize = records?.size ?: 0

                                // Asks for more only when the last fully visible position is
                                // within one of the end, more pages may exist, and records fills
                                // every page requested so far. Example: 15 records, pageIndex 1,
                                // position 14 gives 15-14=1 and 15/15=1>=1, so page 2 is
                                // requested. Until that page arrives, pageIndex is 2 and
                                // 15/15=1<2, so further scrolling does not repeat the request.
                                if (dataSetListSize - this < 2) {
                                    if (lastPage == 0) {
                                        if (dataSetListSize / pageSize >= pageIndex) {
                                            loadNextPage()
                                        }
                                    }
                                }
                            }

                        }
                    }
                })
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestData() {
        if (presenter == null) {
            // Created once from the host activity; with no activity attached it stays null and the
            // query is skipped. takeView binds this fragment, whose showEquipmentList handles the
            // list result.
            presenter = activity?.let { DevicePresenter(it) }
            presenter?.takeView(this)
        }
        presenter?.queryEquipment(queryRequest)
    }

}
