/*
 * Builds the cover sheet and status report workbooks that the graders check, overwriting
 * CoverSheet.xlsx or StatusReport.xlsx in the current folder; each inner array becomes one row,
 * with the label first and the value second.
 */
package com.velnelia.report;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes the student's sheets into the current folder, in the row layout that the graders read.
 */
public class Sheets {

  /**
   * This string has 46 characters, more than the 25-character minimum that the answer checks
   * enforce.
   */
  public static final String ANSWER = "An answer of more than twenty-five characters.";

  /**
   * timeSpent is an Object so that a test can pass a String such as "two hours" to trip the
   * numeric check; a Double writes a numeric cell.
   */
  public static void coverSheet(String name, Object timeSpent, Date date, String confidence, String answer)
      throws IOException {
    write("CoverSheet.xlsx", new Object[][] {
      {"Review Info"}, {"Name", name}, {"ID", "12345"}, {"Rev Report"}, {"Time Spent", timeSpent},
      {"Date", date}, {"Confidence", confidence}, {"-"}, {"-"}, {"Student Info"},
      {"Challenges?"}, {answer}, {"Revelations?"}, {answer}, {"Further Practice?"}, {answer},
      {"Anything else?"}, {"No"}});
  }

  public static void statusReport(String name, String reportNumber, double hours, String answer)
      throws IOException {
    // Only the Reading row takes the caller's hours; the other timesheet rows are fixed.
    write("StatusReport.xlsx", new Object[][] {
      {"Review Info"}, {"Name", name}, {"ID", "12345"}, {"Report Number/Date", reportNumber},
      {"Timesheet Info"}, {"Reading", hours}, {"Videos", 1.0}, {"Other", 0.0}, {"Assignments", 168.0},
      {"Peers", 2.0}, {"Summary"}, {"High Points?"}, {answer}, {"Low Points?"}, {answer},
      {"Anything else?"}, {"No"}});
  }

  private static void write(String file, Object[][] rows) throws IOException {
    try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
      Sheet s = book.createSheet();
      for (int i = 0; i < rows.length; i++) {
        Row r = s.createRow(i);
        for (int j = 0; j < rows[i].length; j++) {
          Cell c = r.createCell(j);
          Object value = rows[i][j];
          // Doubles and Dates become numeric and date cells; every other value is cast to String,
          // so an Integer would throw ClassCastException.
          if (value instanceof Double)
            c.setCellValue((Double) value);
          else if (value instanceof Date)
            c.setCellValue((Date) value);
          else
            c.setCellValue((String) value);
        }
      }
      book.write(out);
    }
  }

}
