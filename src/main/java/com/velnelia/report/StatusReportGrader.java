/*
 * Grades the status report workbook as a JUnit test worth one point. It walks the first sheet's
 * rows in a fixed order, checking name, ID and report number, five hour counts and two written
 * summaries. Validators return the row they receive, so each result goes straight to printField.
 */
package com.velnelia.report;

import com.velnelia.jh61b.grader.GradedTest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class StatusReportGrader extends BaseReport {

  private Row validateTimesheetField(String field, Row r, List<String> errors) {
    // Each hour count must be a number from 0 to 168 inclusive.
    return validateNumericRange(field, r, 0, 168, errors);
  }

  @Test
  @GradedTest(name = "Ensure Status Report is Valid", max_score = 1.0)
  public void testStatusReport() {
    List<String> errors = new ArrayList<>();

    try (Workbook report = new XSSFWorkbook("StatusReport.xlsx")) {
      Sheet s = report.getSheetAt(0);
      Iterator<Row> itr = s.iterator();
      // Review Info
      itr.next();
      validateTextField("Name", true, itr.next(), 3, errors);
      validateTextField("ID", true, itr.next(), 5, errors);
      // A min of 0 only requires the field to be non-empty.
      printField(validateTextField("Report Number/Date", true, itr.next(), 0, errors), true);

      // Timesheet Info
      System.out.println();
      itr.next();
      printField(validateTimesheetField("Reading course materials", itr.next(), errors), true);
      printField(validateTimesheetField("Watching course videos", itr.next(), errors), true);
      printField(validateTimesheetField("Other resources", itr.next(), errors), true);
      printField(validateTimesheetField("Working on assignments", itr.next(), errors), true);
      printField(validateTimesheetField("Any time spent working with peers", itr.next(), errors), true);

      /* Summary */
      System.out.println();
      itr.next();

      printField(itr.next(), false);
      // The answer must reach 25 characters after trimming.
      printField(validateTextField("High Points", false, itr.next(), 25, errors), false);
      System.out.println();

      printField(itr.next(), false);
      printField(validateTextField("Low Points", false, itr.next(), 25, errors), false);
      System.out.println();

      printField(itr.next(), false);
      printField(itr.next(), false);
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception, including too few rows or a missing file, becomes one generic message, with
      // its stack trace on standard error.
      errors.add("An exception occured, please double check your document and try again.  If the problem persists email your instructor");
    }
    // Fails the test when any message was collected, whether from validation or from an exception.
    super.processErrors(errors);
  }

}
