/*
 * Runs LaunchApp through JUnitCore from a plain main method, prints each failure's trace and exits
 * with 0 on success or 1 otherwise.
 */
package com.alvavia.amedia;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** "Starts" the app outside surefire: runs LaunchApp under Robolectric (README: the start command). */
public class Start {
    public static void main(String[] args) {
        // A graphics mode set on the command line is kept; NATIVE is only the default.
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // LEGACY: text only, no screenshot
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
