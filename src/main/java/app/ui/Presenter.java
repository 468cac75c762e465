package app.ui;

import androidx.lifecycle.Lifecycle;

import c.m.i_2;
import c.m.r;

/**
 * 定义Presenter所有通用方法的接口
 */
public interface Presenter<T> extends i_2 {
    /**
     * 绑定View
     */
    void attachView(T view);

    /**
     * 界面初始化
     */
    @r(Lifecycle.Event.ON_CREATE)
    void onCreate();

    /**
     * 界面销毁
     */
    @r(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
