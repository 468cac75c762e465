package app.ui;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/**
 * 定义View所有通用方法的接口
 */
public interface MessageView<T> extends LifecycleOwner {
    /**
     * 提示信息
     */
    void showInfo(@NotNull String info);

    /**
     * 错误信息
     */
    void showError(@NotNull String info);
}
