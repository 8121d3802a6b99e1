package com.velnelia.jh61b.junit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.runner.notification.RunListener;

/**
 * A JUnit listener that can collect what the tests print to System.out
 * instead of showing it.
 */
public class RunListenerWithCapture extends RunListener {
    private PrintStream realOut;
    private ByteArrayOutputStream captured;

    /** Collects what is printed to System.out from now on. */
    protected void startCapture() {
        realOut = System.out;
        captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
    }

    /**
     * Puts the real System.out back and returns what was collected; "" when
     * nothing is being captured.
     */
    protected String endCapture() {
        if (captured == null) {
            return "";
        }
        System.setOut(realOut);
        String output = captured.toString();
        captured = null;
        return output;
    }
}
