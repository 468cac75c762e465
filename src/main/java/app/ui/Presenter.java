package app.ui;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 定义Presenter所有通用方法的接口
 */
public interface Presenter<T> extends LifecycleObserver {
    /**
     * 绑定View
     */
    void attachView(T view);

    /**
     * 界面初始化
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    /**
     * 界面销毁
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
