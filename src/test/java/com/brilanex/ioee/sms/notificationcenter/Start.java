/*
 * Passes the screenshot folder to StartScreen through the start.dir system property, defaulting to
 * target. It then runs StartScreen with JUnitCore, prints each failure's stack trace and exits
 * with 0 on success or 1 otherwise, so a shell can test the result.
 */
package com.brilanex.ioee.sms.notificationcenter;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs the app on Robolectric as its manifest declares it (see
 * StartScreen). Argument: the folder for the screenshots.
 */
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.dir", args.length > 0 ? args[0] : "target");
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
