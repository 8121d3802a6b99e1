package com.velnelia.jh61b.junit;

import org.junit.runner.notification.Failure;

/**
 * Helpers that turn JUnit results into text for students.
 */
public class JUnitUtilities {
    /** The failure's exception and message, and the first place outside JUnit where it was thrown. */
    public static String failureToString(Failure failure) {
        Throwable t = failure.getException();
        for (StackTraceElement e : t.getStackTrace()) {
            if (!e.getClassName().startsWith("org.junit.")) {
                return t + "\n    at " + e;
            }
        }
        return t.toString();
    }
}
