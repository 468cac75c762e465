package com.brilanex.ioee.sms.notificationcenter.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.base.BaseActivity;

import io.reactivex.functions.Consumer;

public class SplashJavaActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        requestStoragePermissions();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void requestStoragePermissions() {
        permissionHelper
                .n(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .t(new Consumer<e.m.a.a>() {
                    @Override
                    public void accept(e.m.a.a permission) throws Exception {
                    }
                });
    }
}
