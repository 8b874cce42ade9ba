/*
 * Runs AppLauncher.launch alone through JUnitCore, so the Robolectric runner sets up the Android
 * environment. Each failure's stack trace goes to standard error, and the exit code is 0 on
 * success and 1 otherwise.
 */
package com.elnetix.treasureofaztecgods;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app as a user would, under Robolectric: mvn -q -Prun (see README). */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
