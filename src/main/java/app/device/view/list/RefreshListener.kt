/*
 * Pull-to-refresh listener set through setOnMultiListener. Both overrides have empty bodies, so
 * header movement and state changes trigger nothing here.
 */
package app.device.view.list

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * 下拉刷新监听器
 */
class RefreshListener : SimpleMultiListener() {
    override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }
}
