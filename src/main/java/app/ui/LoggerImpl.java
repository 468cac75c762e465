/*
 * Logger that works only when LogUtil logging is on. It then prints each message to standard
 * output and also sends it to LogUtil at verbose level, tagged in both places with this class's
 * simple name.
 */
package app.ui;

import app.util.LogUtil;

import org.jetbrains.annotations.NotNull;

public final class LoggerImpl implements Logger {
    @NotNull
    public String tag;

    @Override
    public void log2File(@NotNull String log) {
        if (LogUtil.enabled) {

            System.out.println(tag + ":" + log);
            LogUtil.verboseWithTag(tag, log);
        }
    }

    public LoggerImpl() {
        String simpleName = LoggerImpl.class.getSimpleName();
        tag = simpleName;
    }

}
