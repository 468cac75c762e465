/*
 * Full-screen splash screen with no presenter whose only work is asking for storage read and write
 * permissions when its data is initialized. getLayoutId removes the title bar and sets full-screen
 * flags before returning the splash layout. It finishes at once when the launch intent only
 * brought an existing task to the front.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.BaseActivity;

import androidx.core.app.ActivityCompat;

import app.ui.Presenter;

public class SplashJavaActivity extends BaseActivity {

    @Override
    public Presenter<?> createLifecycleObserver() {
        return null;
    }

    public int getLayoutId() {
        // requestWindowFeature has to run before any content view is set, so getLayoutId must be
        // called before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return R.layout.activity_splash;
    }

    public void initData() {
        requestStoragePermissions();
    }

    public void initListener() {

    }

    public void initView() {

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
