package app.ui;

import c.m.j_2;

import org.jetbrains.annotations.NotNull;

/**
 * 定义View所有通用方法的接口
 */
public interface MessageView<T> extends j_2 {
    /**
     * 提示信息
     */
    void showInfo(@NotNull String info);

    /**
     * 错误信息
     */
    void showError(@NotNull String info);
}
