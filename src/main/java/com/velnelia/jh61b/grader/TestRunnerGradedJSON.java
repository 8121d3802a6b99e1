/*
 * Runs JUnit on the classes named in args[1..] and writes graded results to the file args[0]. For
 * each test, JUnit calls testStarted, then testFailure only if the test fails, then testFinished.
 * These calls share mostRecentFailure and the inherited capture, so each test's printed output and
 * failure stay with that test. Only methods marked with GradedTest get an entry in tests, which
 * main wraps in the report once the run ends.
 */
package com.velnelia.jh61b.grader;

import com.velnelia.jh61b.junit.JUnitUtilities;
import com.velnelia.jh61b.junit.RunListenerWithCapture;

import java.io.PrintWriter;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;

/**
 * Runs the test classes named on the command line after the output file and
 * writes the results of the tests marked with {@link GradedTest} to that file as
 * {"tests": [{"name", "max_score", "score", "output"}, ...]}.
 */
public class TestRunnerGradedJSON extends RunListenerWithCapture {
    private final JSONArray tests = new JSONArray();
    private Failure mostRecentFailure;

    @Override
    public void testStarted(Description description) throws Exception {
        // Reset for each test so that an earlier failure never zeroes this test's score.
        mostRecentFailure = null;
        startCapture();
    }

    @Override
    public void testFailure(Failure failure) throws Exception {
        mostRecentFailure = failure;
    }

    @Override
    public void testFinished(Description description) throws Exception {
        // Capture ends before the annotation check so that System.out is restored after ungraded
        // tests too.
        String output = endCapture();
        GradedTest graded = description.getAnnotation(GradedTest.class);
        if (graded == null) {
            return;
        }
        JSONObject test = new JSONObject();
        test.put("name", graded.name());
        test.put("max_score", graded.max_score());
        // Scoring is all or nothing: a max_score of 1.0 gives 1.0 if nothing failed, and otherwise
        // 0.0 with the failure text added after the printed output.
        if (mostRecentFailure == null) {
            test.put("score", graded.max_score());
        } else {
            test.put("score", 0.0);
            output += JUnitUtilities.failureToString(mostRecentFailure);
        }
        test.put("output", output);
        tests.add(test);
    }

    public static void main(String[] args) throws Exception {
        Class<?>[] classes = new Class<?>[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            classes[i - 1] = Class.forName(args[i]);
        }
        JUnitCore runner = new JUnitCore();
        TestRunnerGradedJSON listener = new TestRunnerGradedJSON();
        runner.addListener(listener);
        runner.run(classes);

        JSONObject report = new JSONObject();
        report.put("tests", listener.tests);
        try (PrintWriter pw = new PrintWriter(args[0])) {
            pw.write(report.toJSONString());
        }
    }
}
