/*
 * Checks the app's web screens: MiniWebActivity, the statistic tab's NoScrollWebFragment,
 * MyReportActivity's WebFragments and FeedBackActivity. Each screen loads a URL into a WebView and
 * registers a JavaScriptInterface under the name stub. The tests read the loaded URL from
 * Robolectric's ShadowWebView and call the bridge methods directly, as a page script would. They
 * then check what the app does in return: loading javascript: URLs back into the page, starting
 * activities or changing its own views.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel;
import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.feedback.FeedBackActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.report.MyReportActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.JavaScriptInterface;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MyPDFShareActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.device.view.list.NoScrollWebFragment;
import app.device.view.list.WebFragment;
import app.util.UserSession;

public class WebPagesTest extends AppTestBase {

    /**
     * Finds the WebView with the given id under root and returns its shadow, which records loaded
     * URLs, bridges and back calls.
     */
    private static ShadowWebView web(View root, int id) {
        return shadowOf((WebView) root.findViewById(id));
    }

    @Test
    public void aPageOpensWithTitleBridgeAndTheEquipmentsId() {
        // The record's equipmentNo is appended to the page URL as deviceId, so E10101 gives
        // ...deviceDetail.html?deviceId=E10101.
        RecordModel record = new Gson().fromJson("{\"equipmentNo\":\"E10101\",\"equipmentName\":\"电梯1号\"}", RecordModel.class);
        Intent intent = MiniWebActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "电梯1号",
                "https://app-portal.example/app/deviceDetail.html", record);
        MiniWebActivity page = Robolectric.buildActivity(MiniWebActivity.class, intent).setup().get();
        ShadowWebView webView = web(page.getWindow().getDecorView(), R.id.webview);
        assertEquals("https://app-portal.example/app/deviceDetail.html?deviceId=E10101", webView.getLastLoadedUrl());
        assertEquals("电梯1号", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // stub is the name under which the page's script reaches the bridge.
        assertTrue(webView.getJavascriptInterface("stub") instanceof JavaScriptInterface);

        // iv_back goes back in the WebView's history while it can, and finishes the activity only
        // when it cannot.
        webView.setCanGoBack(true);
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(1, webView.getGoBackInvocations());
        webView.setCanGoBack(false);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgeHandsThePageTheStoredSession() {
        logIn("zhangsan", "Passw0rd1");
        MiniWebActivity page = Robolectric.buildActivity(MiniWebActivity.class,
                MiniWebActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "t", "https://portal.example/app/a.html", false, '0')).setup().get();
        ShadowWebView webView = web(page.getWindow().getDecorView(), R.id.webview);
        JavaScriptInterface bridge = (JavaScriptInterface) webView.getJavascriptInterface("stub");
        // getToken hands the page the access token of the logged-in session.
        assertEquals(UserSession.getAccessToken(), bridge.getToken());

        // getUserInfo takes JSON naming a callback. The answer arrives later as a
        // javascript:onUser(...) URL whose JSON holds the token, which is why the result is
        // awaited.
        bridge.getUserInfo("{\"callback\":\"onUser\"}");
        String script = await(() -> webView.getLastLoadedUrl().startsWith("javascript:onUser(") ? webView.getLastLoadedUrl() : null);
        assertTrue(script.contains("\"token\":\"" + UserSession.getAccessToken() + "\""));

        // projectReport opens MyPDFShareActivity with COMEFROM 0 and passes the bridge's JSON
        // through unchanged as PROJECTINFO.
        bridge.projectReport("{\"projectId\":\"101\"}");
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPDFShareActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(0, report.getIntExtra("COMEFROM", -1));
        assertEquals("{\"projectId\":\"101\"}", report.getStringExtra("PROJECTINFO"));

        bridge.openReportListView();
        assertEquals(MyReportActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvalidTokenOnTheStatisticTabLogsInAgainAndHandsOverTheNewToken() {
        logIn("zhangsan", "Passw0rd1");
        String before = UserSession.getAccessToken();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NoScrollWebFragment statistic = null;
        // The last NoScrollWebFragment among the home's fragments is taken as the statistic tab.
        // The tab is shown by clicking tab index 3.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NoScrollWebFragment) {
                statistic = (NoScrollWebFragment) fragment;
            }
        }
        RecyclerView tabs = home.findViewById(R.id.home_recycler_view);
        tabs.getChildAt(3).findViewById(R.id.root).performClick();
        ShadowWebView webView = web(statistic.requireView(), R.id.web_view);
        // Only the URL prefix is checked; the parameter's value is left out.
        assertTrue(webView.getLastLoadedUrl().startsWith("https://portal.example/app/analysis.html?isEnglist="));
        ((JavaScriptInterface) webView.getJavascriptInterface("stub")).invalidToken();
        // invalidToken makes the app log in again. The new token, which must differ from the old
        // one, reaches the page as javascript:setToken('<token>').
        String script = await(() -> webView.getLastLoadedUrl().startsWith("javascript:setToken") ? webView.getLastLoadedUrl() : null);
        assertTrue(!before.equals(UserSession.getAccessToken()));
        assertEquals("javascript:setToken('" + UserSession.getAccessToken() + "')", script);

        // The page's script waits for its alert to be answered.
        boolean[] answered = {false};
        // The JsResult's listener sets answered, so the assertion shows that the chrome client
        // answered the alert itself instead of leaving it open.
        JsResult alert = new JsResult(result -> answered[0] = true);
        webView.getWebChromeClient().onJsAlert(statistic.requireView().findViewById(R.id.web_view), script, "提示", alert);
        assertTrue(answered[0]);
    }

    @Test
    public void myReportsShowTheBiweeklyTabOnlyWithItsAuthority() {
        // zhangsan sees three report tabs, biweekly included. wangwu, without that authority, sees
        // two.
        assertEquals(3, reportTabsShownFor("zhangsan", "Passw0rd1"));
        assertEquals(2, reportTabsShownFor("wangwu", "Passw0rd3"));
        // Turned: the frame holds the new first page alone, not the restored one under it.
        MyReportActivity turned = Robolectric.buildActivity(MyReportActivity.class).setup().recreate().get();
        // Idling lets the recreated activity's fragment transactions run before the WebFragments
        // are counted. Exactly one means no restored copy is left under the new one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).count());
    }

    /**
     * Logs in as user and opens HomeActivity so the user's details, with their authorities, reach
     * UserSession, then waits until they belong to this user. It opens the reports, clicks the
     * device tab and checks that the visible WebFragment loaded the equipment report page. It
     * returns 3 if the biweekly tab is visible and 2 otherwise.
     */
    private int reportTabsShownFor(String user, String password) {
        logIn(user, password);
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> UserSession.getUser() != null && user.equals(UserSession.getUser().getUsername()));
        MyReportActivity reports = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        reports.findViewById(R.id.ll_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (Fragment fragment : reports.getSupportFragmentManager().getFragments()) {
            // The last WebFragment that is not hidden wins. If there is none, shown stays null and
            // the lookup below fails.
            shown = fragment instanceof WebFragment && !fragment.isHidden() ? fragment.requireView() : shown;
        }
        assertEquals("https://reports.example/app/equipmentReport.html", web(shown, R.id.web_view).getLastLoadedUrl());
        return reports.findViewById(R.id.ll_biweek).getVisibility() == View.VISIBLE ? 3 : 2;
    }

    @Test
    public void feedbackWalksItsHistoryHidesItsTitleAndRefreshesOnPush() throws InterruptedException {
        logIn("zhangsan", "Passw0rd1");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        account.findViewById(R.id.rl_feedback).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ShadowWebView webView = web(feedback.getWindow().getDecorView(), R.id.webview);
        assertEquals("https://app-portal.example/app/feedback.html", webView.getLastLoadedUrl());

        // Posting EventMessage(4100) on the default bus must make the page load
        // javascript:onRefresh(), and the assertion follows without idling.
        EventBus.getDefault().post(new EventMessage(4100));
        assertEquals("javascript:onRefresh()", webView.getLastLoadedUrl());

        // A WebView calls the bridge on a thread of its own, not on the main thread.
        Thread javaBridge = new Thread(((JavaScriptInterface) webView.getJavascriptInterface("stub"))::hiddenNavBar, "JavaBridge");
        Throwable[] thrown = new Throwable[1];
        // An exception thrown on that thread is caught into thrown. join waits for the thread, and
        // idling then runs whatever hiddenNavBar posted to the main thread.
        javaBridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        javaBridge.start();
        javaBridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertEquals(View.GONE, feedback.findViewById(R.id.view_title).getVisibility());

        // With history to go back to, the back key goes back in the WebView and leaves the
        // activity open.
        webView.setCanGoBack(true);
        feedback.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(!feedback.isFinishing());
    }
}
