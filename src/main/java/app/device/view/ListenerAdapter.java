package app.device.view;

import e.i.a.a;
import e.i.a.i_2;

/**
 * 装饰没有实现的方法
 */
public class ListenerAdapter extends i_2 {

    /**
     * Every override here is empty, so subclasses override only the callbacks they need.
     */
    @Override
    public void d(a task, Throwable e) {

    }

    @Override
    public void f(a task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void g(a task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void k(a task) {

    }

}
