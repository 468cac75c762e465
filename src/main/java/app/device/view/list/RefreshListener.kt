package app.device.view.list

import com.scwang.smartrefresh.layout.constant.RefreshState
import e.k.a.b.a.j_2
import e.k.a.b.e.g_2

/**
 * 下拉刷新监听器
 */
class RefreshListener : g_2() {
    /**
     * Both overrides are empty, so attaching this listener adds no behaviour.
     */
    override fun s(header: e.k.a.b.a.g_2, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
    }

    override fun a(refreshLayout: j_2, oldState: RefreshState, newState: RefreshState) {
    }
}
