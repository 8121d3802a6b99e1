package com.velnelia.jh61b.junit;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs a set of JUnit tests (identified by the classes passed to runTests())
 * and prints a summary at the end. Captured output and failure details are
 * printed only for tests that fail.
 */
public class TestRunnerPrintFailuresOnly extends RunListenerWithCapture {
    private boolean mostRecentTestPassed;
    private String mostRecentTestName;

    public void testRunStarted(Description description) throws Exception {
        System.out.println("Running JUnit tests using com.velnelia.jh61b.junit.TestRunner in \"failure\" mode.\n");
    }

    public void testRunFinished(Result result) throws Exception {
        endCapture();
        final int count = result.getRunCount();
        final int numFailed = result.getFailureCount();
        // Skipped tests are not in the run count. For example, 10 run with 2 failures prints
        // "Passed: 8/10 tests."
        final int numPassed = count - numFailed;
        System.out.println(String.format("Passed: %d/%d tests.", numPassed, count));
    }

    @Override
    public void testStarted(Description description) throws Exception {
        // This is the method name only, without the test class name.
        mostRecentTestName = description.getMethodName();
        // Reset for each test; testFailure clears this so testFinished knows whether to print the
        // FAILED marker.
        mostRecentTestPassed = true;
        startCapture();
    }
    @Override
    public void testFinished(Description description) throws Exception {
        endCapture();
        if (!mostRecentTestPassed) {
            System.out.println("=====> FAILED!\n");
        }
    }
    @Override
    public void testFailure(Failure failure) throws Exception {
        // Captured output is read here so that it is printed only for tests that fail.
        String printedOutput = endCapture();
        // Only trailing whitespace is removed. Output made only of whitespace becomes empty, and
        // the check below then prints nothing for it.
        printedOutput = printedOutput.replaceFirst("\\s+$", "");
        System.out.println("Running " + mostRecentTestName + ": ");
        System.out.println("====================================");
        if (printedOutput.length() > 0) {
            System.out.println(printedOutput);
        }
        System.out.println(JUnitUtilities.failureToString(failure));
        mostRecentTestPassed = false;
    }

    /**
     * Runs the given classes as JUnit tests and prints a summary, listing
     * specific failed tests if there is a failure.
     */
    public static void runTests(Class<?>... classes) {
        JUnitCore runner = new JUnitCore();
        TestRunnerPrintFailuresOnly listener = new TestRunnerPrintFailuresOnly();
        runner.addListener(listener);
        runner.run(classes);
    }
}
