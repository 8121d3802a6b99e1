/*
 * Runs both graders through TestRunnerPrintFailuresOnly with a valid cover sheet and an invalid
 * status report. It checks that only the failing test's printout and failure reach System.out,
 * followed by the pass count.
 */
package com.velnelia.jh61b.junit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnelia.report.CoverSheetGrader;
import com.velnelia.report.Sheets;
import com.velnelia.report.StatusReportGrader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.Test;

public class TestRunnerPrintFailuresOnlyTest {

    @Test
    public void printsOutputOfFailingTestsOnly() throws Exception {
        Sheets.coverSheet("Ada Lovelace", 2.5, new Date(), "I am sure my submission is correct", Sheets.ANSWER);
        // 200.0 hours of reading is above the 168.0 limit, so only the status report test fails.
        Sheets.statusReport("Ada Lovelace", "Report 3", 200.0, Sheets.ANSWER);
        PrintStream realOut = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped before the run and put back in finally, so a thrown error still
        // leaves later tests printing normally.
        System.setOut(new PrintStream(printed, true));
        try {
            TestRunnerPrintFailuresOnly.runTests(CoverSheetGrader.class, StatusReportGrader.class);
        } finally {
            System.setOut(realOut);
        }
        String output = printed.toString();
        assertTrue(output, output.startsWith("Running JUnit tests"));
        assertTrue(output, output.contains("Running testStatusReport: \n====="));
        assertTrue(output, output.contains("Report Number/Date Report 3"));
        assertTrue(output, output.contains("Reading course materials must be between"));
        assertTrue(output, output.contains("=====> FAILED!"));
        assertTrue(output, output.endsWith("Passed: 1/2 tests.\n"));
        // Neither the passing cover sheet test's name nor its printed Time Spent row may appear.
        assertFalse(output, output.contains("testCoverSheet"));
        assertFalse(output, output.contains("Time Spent"));
    }
}
