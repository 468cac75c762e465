/*
 * Gives empty bodies to the error, paused, pending and warn callbacks of FileDownloadListener, so
 * subclasses override only the download events they care about. The class stays abstract, so any
 * callback it leaves unimplemented must still be written by a subclass.
 */
package app.device.view;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 装饰没有实现的方法
 */
public abstract class ListenerAdapter extends FileDownloadListener {

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

}
