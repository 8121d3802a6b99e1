package com.velnelia.report;

import java.io.FileReader;
import java.io.PrintWriter;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JSONMerger {

  private static String COVER_SHEET_FILE = "coverSheetReport.json";
  private static String TEST_RESULTS_FILE = "testResults.json";
  private static String FINAL_RESULTS_FILE = "results.json";

  private static void parseArgs(String[] argv) {
    // The paths are replaced only when exactly three arguments are given. Any other count keeps
    // all three defaults.
    if (argv.length == 3) {
      COVER_SHEET_FILE = argv[0];
      TEST_RESULTS_FILE = argv[1];
      FINAL_RESULTS_FILE = argv[2];
    }
  }

  public static void main(String[] argv)
  {
    parseArgs(argv);
    try (FileReader coverSheetReader = new FileReader(COVER_SHEET_FILE);
        FileReader uutReader = new FileReader(TEST_RESULTS_FILE))
    {
      JSONObject coverSheetReport = (JSONObject) new JSONParser().parse(coverSheetReader);
      JSONObject uutReport = (JSONObject) new JSONParser().parse(uutReader);

      /* copy the tests from the Cover Sheet report into the generated tests results */
      JSONArray testResults = new JSONArray();
      // Cover sheet tests come first. The other keys of the test results object are kept, while
      // the other keys of the cover sheet report are dropped.
      testResults.addAll((JSONArray) coverSheetReport.get("tests"));
      testResults.addAll((JSONArray) uutReport.get("tests"));

      uutReport.put("tests",testResults);

      PrintWriter pw = new PrintWriter(FINAL_RESULTS_FILE);
      pw.write(uutReport.toJSONString());
      pw.close();
    }
    catch (Exception e)
    {
      // Any failure, such as a missing "tests" array, prints here and ends the run with status 1.
      // In that case the merged file is not written.
      e.printStackTrace();
      System.exit(1);
    }
  }

}
