/*
 * Writes student sheets with Sheets and runs each grader with JUnitCore, checking that valid
 * sheets pass and invalid ones fail with one message naming every problem.
 */
package com.velnelia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class GraderTest {

  private static final String SURE = "I am sure my submission is correct";

  /**
   * Each grader fails as a single test, so exactly one failure is expected, and its message
   * carries all the errors together.
   */
  private static String failure(Class<?> grader) {
    Result result = JUnitCore.runClasses(grader);
    assertEquals(1, result.getFailureCount());
    return result.getFailures().get(0).getMessage();
  }

  @Test
  public void validCoverSheetPasses() throws Exception {
    Sheets.coverSheet("Ada Lovelace", 2.5, new Date(), SURE, Sheets.ANSWER);
    assertTrue(JUnitCore.runClasses(CoverSheetGrader.class).wasSuccessful());
  }

  @Test
  public void invalidCoverSheetListsEveryError() throws Exception {
    Sheets.coverSheet("Al ", "two hours", new Date(System.currentTimeMillis() - 86400000L), "I am sure", "Too short.");
    String message = failure(CoverSheetGrader.class);
    assertTrue(message, message.contains("Name should be more than 3 characters (2 provided)"));
    assertTrue(message, message.contains("Time Spent must be numeric"));
    assertTrue(message, message.contains("the submission date must be today"));
    assertTrue(message, message.contains("You must select one of the valid dropdown options"));
    assertTrue(message, message.contains("Challenges should be more than 25 characters (10 provided)"));
    assertTrue(message, message.contains("Revelations should be more than 25 characters"));
    assertTrue(message, message.contains("Further Practice should be more than 25 characters"));
    assertTrue(message, message.contains("You must fix any errors in your cover sheet"));
  }

  @Test
  public void missingCoverSheetIsReported() {
    // Deleting the file makes the grader report a missing sheet instead of reading one left by an
    // earlier test.
    new File("CoverSheet.xlsx").delete();
    assertTrue(failure(CoverSheetGrader.class).contains("You did not submit a cover sheet"));
  }

  @Test
  public void validStatusReportPasses() throws Exception {
    // 0.0 hours passes, so zero is inside the allowed Reading range.
    Sheets.statusReport("Ada Lovelace", "Report 3", 0.0, Sheets.ANSWER);
    assertTrue(JUnitCore.runClasses(StatusReportGrader.class).wasSuccessful());
  }

  @Test
  public void invalidStatusReportListsEveryError() throws Exception {
    // A blank Report Number/Date counts as missing, and 168.5 is just past the 168.0 upper limit.
    Sheets.statusReport("Ada Lovelace", " ", 168.5, "Too short.");
    String message = failure(StatusReportGrader.class);
    assertTrue(message, message.contains("Report Number/Date is required"));
    assertTrue(message, message.contains("Reading course materials must be between 0.0 and 168.0"));
    assertTrue(message, message.contains("High Points should be more than 25 characters"));
    assertTrue(message, message.contains("Low Points should be more than 25 characters"));
  }

}
