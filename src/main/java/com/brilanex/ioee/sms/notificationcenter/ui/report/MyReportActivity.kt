/*
 * Shows report web pages in the fl_report container and switches between them with a tab bar.
 * onCreate styles the status bar through ImmersionBar, then wires the tabs in initTabs and builds
 * the page list in initFragments. Both methods check the same authority string, so a third tab and
 * a third page exist together or not at all. switchTab hides the current page, adds or shows the
 * chosen one, and restyles both tab headers. A tab click then asks its page to reload.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brilanex.ioee.sms.notificationcenter.R.id
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import app.ui.Presenter
import app.device.view.list.WebFragment
import app.util.UserSession
import com.gyf.immersionbar.ImmersionBar

class MyReportActivity : BaseActivity() {

    /**
     * Position in fragments of the page now shown. switchTab reads it to pick the page to hide and
     * the header to dim.
     */
    private var currentTabIndex: Int = 0
    /**
     * Index order matches the tabs: 0 project, 1 device, 2 biweek. The list holds two or three
     * pages, depending on the authority check in initFragments.
     */
    private val fragments = ArrayList<androidx.fragment.app.Fragment>()

    /**
     * A click reloads the page even when its tab is already selected.
     */
    private fun onProjectTabClick(view: View) {
        switchTab(0)
        (fragments[0] as WebFragment).reloadWebView()
    }

    private fun onDeviceTabClick(view: View) {
        switchTab(1)
        (fragments[1] as WebFragment).reloadWebView()
    }

    private fun onBiweekTabClick(view: View) {
        switchTab(2)
        (fragments[2] as WebFragment).reloadWebView()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Example: going from 0 to 1 for the first time hides page 0, adds page 1, greys the project
     * header, reds the device header and sets currentTabIndex to 1. Picking the current tab again
     * hides and shows the same page in one transaction, so it stays visible.
     */
    fun switchTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val hidefgt = fragments[currentTabIndex]
        val showfgt = fragments[index]
        // 如果被隐藏了就显示,如果没有被添加就添加
        if (!showfgt.isAdded) {
            transaction.hide(hidefgt)
            transaction.add(R.id.fl_report, showfgt)
        } else {
            transaction.hide(hidefgt)
            transaction.show(showfgt)
        }
        // This commit is still allowed after the activity state has been saved, but the switch is
        // then not kept if the activity is restored.
        transaction.commitAllowingStateLoss()
        // 修改样式
        when (currentTabIndex) {
            0 -> {
                findViewById<ImageView>(id.img_project).visibility = View.INVISIBLE
                findViewById<TextView>(id.tv_project).setTextColor(resources.getColor(R.color.color666666))
            }

            1 -> {
                findViewById<ImageView>(id.img_device).visibility = View.INVISIBLE
                findViewById<TextView>(id.tv_device).setTextColor(resources.getColor(R.color.color666666))
            }


            2 -> {
                findViewById<ImageView>(id.img_biweek).visibility = View.INVISIBLE
                findViewById<TextView>(id.tv_biweek).setTextColor(resources.getColor(R.color.color666666))
            }
        }
        when (index) {
            0 -> {
                findViewById<ImageView>(id.img_project).visibility = View.VISIBLE
                findViewById<TextView>(id.tv_project).setTextColor(resources.getColor(R.color.colorffdc0000))
            }

            1 -> {
                findViewById<ImageView>(id.img_device).visibility = View.VISIBLE
                findViewById<TextView>(id.tv_device).setTextColor(resources.getColor(R.color.colorffdc0000))
            }


            2 -> {
                findViewById<ImageView>(id.img_biweek).visibility = View.VISIBLE
                findViewById<TextView>(id.tv_biweek).setTextColor(resources.getColor(R.color.colorffdc0000))
            }
        }
        // This is updated last because hidefgt and the first when block needed the previous value.
        currentTabIndex = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        // 沉浸式状态栏设置
        val systemBars = ImmersionBar.with(this)
        systemBars.fitsSystemWindows(true)
        systemBars.statusBarColor(R.color.white)
        systemBars.statusBarDarkFont(true)
        systemBars.statusBarAlpha(1f)
        systemBars.keyboardEnable(true)
        // The settings chained above take effect only when init is called.
        systemBars.init()
        initTabs()
        initFragments()
    }

    fun initFragments() {
        // Resets to 0 so that the page added below is the one the first switchTab will hide.
        currentTabIndex = 0
        fragments.clear()
        fragments.add(WebFragment.Companion.newInstance("https://reports.example/app/projectReport.html"))
        fragments.add(WebFragment.Companion.newInstance("https://reports.example/app/equipmentReport.html"))
        // This is the same check as in initTabs, so index 2 is only filled when the biweek tab is
        // visible and clickable.
        if (UserSession.getAuthorities().contains("CBM_MODEL_A_VIEW_READ")){
            fragments.add(WebFragment.Companion.newInstance("https://reports.example/app/healthBiweekList.html"))
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Pages restored with a recreated activity give way to the new ones.
        supportFragmentManager.fragments.filterIsInstance<WebFragment>().forEach { transaction.remove(it) }
        // Only the first page is added now; switchTab adds each other page on its first visit,
        // when isAdded is false.
        transaction.add(R.id.fl_report, fragments[currentTabIndex])
        transaction.commit()
    }

    fun initTabs() {
        findViewById<ImageView>(id.iv_back).setOnClickListener { onBackClick(it) }
        findViewById<LinearLayout>(id.ll_project).setOnClickListener { onProjectTabClick(it) }
        findViewById<LinearLayout>(id.ll_device).setOnClickListener { onDeviceTabClick(it) }
        // With the biweek tab, the project and device tabs get weight 2 each; without it, 1 each.
        // The new params are set back on each view so the layout picks up the change.
        if (UserSession.getAuthorities().contains("CBM_MODEL_A_VIEW_READ")){
            findViewById<LinearLayout>(id.ll_biweek).visibility  = View.VISIBLE
            findViewById<LinearLayout>(id.ll_biweek).setOnClickListener { onBiweekTabClick(it) }
            val projectParams = findViewById<LinearLayout>(id.ll_project).layoutParams as LinearLayout.LayoutParams
            projectParams.weight = 2f
            findViewById<LinearLayout>(id.ll_project).layoutParams = projectParams
            val deviceParams = findViewById<LinearLayout>(id.ll_device).layoutParams as LinearLayout.LayoutParams
            deviceParams.weight = 2f
            findViewById<LinearLayout>(id.ll_device).layoutParams = deviceParams
        }else{
            findViewById<LinearLayout>(id.ll_biweek).visibility  = View.GONE
            val projectParams = findViewById<LinearLayout>(id.ll_project).layoutParams as LinearLayout.LayoutParams
            projectParams.weight = 1f
            findViewById<LinearLayout>(id.ll_project).layoutParams = projectParams
            val deviceParams = findViewById<LinearLayout>(id.ll_device).layoutParams as LinearLayout.LayoutParams
            deviceParams.weight = 1f
            findViewById<LinearLayout>(id.ll_device).layoutParams = deviceParams
        }
    }

    /**
     * This screen has no presenter.
     */
    override fun createLifecycleObserver(): Presenter<*>? {
        return null
    }

}
