/*
 * Writes a status report, runs TestRunnerGradedJSON.main in-process on StatusReportGrader, and
 * reads graded.json back from the current folder.
 */
package com.velnelia.jh61b.grader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnelia.report.Sheets;

import java.io.FileReader;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class TestRunnerGradedJSONTest {

    /**
     * Expects exactly one graded entry worth 1.0; the parser returns decimals as Double, so the
     * value equals 1.0.
     */
    private static JSONObject gradeStatusReport() throws Exception {
        TestRunnerGradedJSON.main(new String[] {"graded.json", "com.velnelia.report.StatusReportGrader"});
        JSONObject report = (JSONObject) new JSONParser().parse(new FileReader("graded.json"));
        JSONArray tests = (JSONArray) report.get("tests");
        assertEquals(1, tests.size());
        JSONObject test = (JSONObject) tests.get(0);
        assertEquals("Ensure Status Report is Valid", test.get("name"));
        assertEquals(1.0, test.get("max_score"));
        return test;
    }

    @Test
    public void scoresPassingAndFailingTests() throws Exception {
        // ANSWER passes, so the full 1.0 is scored and the output holds what the grader printed.
        Sheets.statusReport("Ada Lovelace", "Report 3", 4.0, Sheets.ANSWER);
        JSONObject passed = gradeStatusReport();
        assertEquals(1.0, passed.get("score"));
        assertTrue((String) passed.get("output"), ((String) passed.get("output")).contains("Report Number/Date Report 3"));

        // "Too short." has 10 characters, so High Points fails, giving 0.0 with the failure
        // message appended to the output.
        Sheets.statusReport("Ada Lovelace", "Report 3", 4.0, "Too short.");
        JSONObject failed = gradeStatusReport();
        assertEquals(0.0, failed.get("score"));
        assertTrue((String) failed.get("output"), ((String) failed.get("output")).contains("High Points should be more than 25 characters"));
    }
}
