/*
 * Base fragment that delays loading data until its view exists and the user can see it. Subclasses
 * supply a layout, set up views and load data. lazyLoad runs loadData only when viewCreated and
 * userVisible hold and either needLoad or forceLoad is set, and it then clears both load flags.
 * Visibility arrives through setUserVisibleHint for pager use and through onHiddenChanged for
 * show/hide use. onCreateView sets needLoad again, so a recreated view loads its data again.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.ToastUtil;

/**
 * 支持懒加载的Fragment基类
 */
public abstract class BaseLazyFragment extends Fragment {
    public boolean userVisible; //fragment是否可见
    public boolean viewCreated; //view是否创建
    /**
     * Set to true in onCreateView and cleared by lazyLoad, so data loads once for each created
     * view.
     */
    public boolean needLoad = true; //标志位，是否需要加载
    /**
     * Lets a caller ask for one more load even after needLoad was cleared. lazyLoad resets it to
     * false when that load happens.
     */
    public boolean forceLoad = false; // 强制加载
    public Activity activity; //activity
    public String title = ""; //单页面标题

    public boolean isNeedLoad() {
        return needLoad;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * 此方法在onViewCreated之前被调用，则常在此方法中进行一些变量的初始化
     */
    public void initArguments(Bundle arguments) {
    }

    /**
     * 重写此方法, 返回一个layout的资源ID
     */
    public abstract int getLayoutId();

    /**
     * 重写此方法, 实现界面的初始化
     */
    public abstract void initViews(View viewRoot);

    /**
     * 重写此方法, 实现界面的数据加载以及更新
     */
    public abstract void loadData();

    /**
     * 界面已创建且可见，并且需要加载或被强制加载时，执行数据加载
     */
    public void lazyLoad() {
        if (isViewCreated() && isUserVisible() && (forceLoad || isNeedLoad())) {
            // Both flags are cleared before loadData. A lazyLoad reached again from inside
            // loadData or afterLazyLoad therefore does nothing unless forceLoad is set anew.
            forceLoad = false;
            needLoad = false;
            loadData();
            afterLazyLoad();    // 仅在真正加载界面时执行
        }
    }

    /**
     * 懒加载完成后的回调
     */
    public void afterLazyLoad() {

    }

    public void attachActivity(Context context) {
        // The context argument is not used; the activity is read from getActivity.
        activity = getActivity();
    }

    /**
     * Fragment状态：不可见
     */
    public void setUserInvisible() {
        userVisible = false;
    }

    /**
     * Fragment状态：可见
     */
    public void setUserVisible() {
        userVisible = true;
        lazyLoad();
    }

    /**
     * A presenter's request has finished.
     */
    public void showInfo(String info) {
    }

    /**
     * A presenter's request failed with the server's or the network's message.
     */
    public void showError(String info) {
        // getContext is null once the fragment is detached, so the toast is skipped then. Empty
        // messages are never shown.
        if (getContext() != null && !TextUtils.isEmpty(info)) {
            ToastUtil.showDebounced(getContext(), info);
        }
    }

    public String getTitle() {
        return title;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // initArguments is skipped when the bundle is missing or empty.
        if (arguments != null && arguments.size() > 0)
            initArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view needs its own data, even if an earlier view already loaded.
        needLoad = true;
        // Inflates with the activity stored at attach and no parent, so the root's XML layout
        // params are not resolved against the container.
        View viewRoot = View.inflate(activity, getLayoutId(), null);
        viewCreated = true;
        initViews(viewRoot);
        // If the fragment is already visible, data loads right away. Otherwise loading waits for
        // setUserVisible.
        lazyLoad();
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops lazyLoad from loading between onDestroyView and the next onCreateView.
        viewCreated = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, attachActivity is called from onAttach(Context), so on those versions
        // this override does not call it again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachActivity(activity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserVisible();
        } else {
            setUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the fragment triggers lazyLoad; hiding only clears the visible flag.
        if (getUserVisibleHint()) {
            setUserVisible();
        } else {
            setUserInvisible();
        }
    }
}
