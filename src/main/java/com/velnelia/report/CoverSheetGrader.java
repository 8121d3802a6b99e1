/*
 * Grades the cover sheet workbook as a JUnit test. It walks the first sheet's rows in a fixed
 * order, skipping heading rows, validating some answer cells and printing others. Every problem
 * goes into one list that processErrors reports at the end. Each validator reads the second cell
 * of its row, so an extra or missing row shifts every later check.
 */
package com.velnelia.report;

import com.velnelia.jh61b.grader.GradedTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class CoverSheetGrader extends BaseReport {

  protected void validateConfidence(Row r, List<String> errors) {
    String ERROR = "You must select one of the valid dropdown options:\n" +
        "    I am sure my submission is correct\n" +
        "    My submission should be correct, but may contain flaws\n" +
        "    I am not sure where this stands, but I think it is mostly correct\n" +
        "    I know it is not ready, but I think I have some things correct\n" +
        "    I know this is wrong, so I am looking for feedback to help";

    try {
      Iterator<Cell> td = r.cellIterator();
      td.next();
      // A non-text cell makes getStringCellValue throw, and a row with one cell makes next()
      // throw; both reach the catch below with the library's message appended.
      Cell c = td.next();
      // Only these five exact strings pass, matched with case and spacing.
      switch (c.getStringCellValue()) {
        case "I am sure my submission is correct":
        case "My submission should be correct, but may contain flaws":
        case "I am not sure where this stands, but I think it is mostly correct":
        case "I know it is not ready, but I think I have some things correct":
        case "I know this is wrong, so I am looking for feedback to help":
          break;
        default:
          errors.add(ERROR);
      }
    } catch (Exception e) {
      errors.add(ERROR + "\n" + e.getLocalizedMessage());
    }
  }

  protected void validateDateToday (Row r, List<String> errors) {
    final String DATE_FORMAT = "MM/dd/yyyy";

    try {
      Iterator<Cell> td = r.cellIterator();
      td.next();
      Cell c = td.next();
      // A text cell throws here, and the catch reports it as a date format problem.
      Date submitDate = c.getDateCellValue();
      SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

      Date today = Calendar.getInstance().getTime();
      /* offset submissionDate from the time stamp */
      submitDate.setHours(today.getHours());
      submitDate.setMinutes(today.getMinutes());
      submitDate.setSeconds(today.getSeconds() + 10);
      if (submitDate.before(today))
          errors.add("You may not have updated your coversheet as the submission date must be today (" + sdf.format(today) + ")\n" +
                  "Please revisit the entire cover sheet each day you attempt resubmissions based on your recent work.");
    } catch (Exception e) {
      errors.add("The submission date failed to process, it should be a date with the format " + DATE_FORMAT + "\n" + e.getLocalizedMessage());
    }
  }

  @Test
  @GradedTest(name = "Ensure the Cover Sheet is Valid", max_score = 0)
  public void testCoverSheet() {
    final String FILENAME = "CoverSheet.xlsx";
    List<String> errors = new ArrayList<>();

    // The file is opened by relative path; the first catch below treats an
    // InvalidOperationException as a missing or misnamed cover sheet.
    try (Workbook report = new XSSFWorkbook(FILENAME)) {
      Sheet s = report.getSheetAt(0);
      Iterator<Row> itr = s.iterator();
      // Review Info
      itr.next();
      validateTextField("Name", true, itr.next(), 3, errors);
      validateTextField("ID", true, itr.next(), 5, errors);
      // Rev Report
      itr.next();
      Row r = itr.next();
      // Time Spent must be a number from 0.25 to 40 inclusive, and the row is printed with its
      // label either way.
      validateNumericRange("Time Spent", r, 0.25, 40, errors);
      printField(r, true);
      validateDateToday (itr.next(), errors);
      r = itr.next();
      validateConfidence(r, errors);
      printField(r, true);
      itr.next();
      itr.next();

      // Student Info
      System.out.println();
      itr.next();
      // Prompt rows print without their label cell, and each is followed by an answer row that
      // needs at least 25 trimmed characters.
      printField(itr.next(), false);
      r = itr.next();
      validateTextField("Challenges", false, r, 25, errors);
      printField(r, false);
      System.out.println();

      printField(itr.next(), false);
      r = itr.next();
      validateTextField("Revelations", false, r, 25, errors);
      printField(r, false);
      System.out.println();

      printField(itr.next(), false);
      r = itr.next();
      validateTextField("Further Practice", false, r, 25, errors);
      printField(r, false);
      System.out.println();

      printField(itr.next(), false);
      printField(itr.next(), false);
    } catch (InvalidOperationException e) {
      errors.add("You did not submit a cover sheet or it was not named CoverSheet.xlsx.\n" +
              "Your code was replaced with the starter file and will not be graded without a cover sheet.");
    } catch (Exception e) {
      // Any other failure, such as running out of rows, is recorded with its message and stack
      // trace.
      errors.add("An unknown exception occured, please double check your document and try again.  If the problem persists email your instructor\n" + e.getLocalizedMessage());
      e.printStackTrace();
    }

    if (errors.size() > 0)
      errors.add("\nYou must fix any errors in your cover sheet.  Your grade will not be recorded without a valid cover sheet");
      // Runs whether or not errors were found; an empty list does nothing.
      processErrors(errors);
    }
}
