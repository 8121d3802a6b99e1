/*
 * Shared checks for spreadsheet report rows. Each check reads a row's cells in order and adds a
 * readable message to a list the caller owns, instead of throwing. It returns the row so a call
 * can be passed straight to printField, and processErrors turns the collected list into one
 * failing assertion.
 */
package com.velnelia.report;

import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Assert;

public abstract class BaseReport {

  protected void printField (Row r, boolean showKey) {
    Iterator<Cell> td = r.cellIterator();
    if (showKey)
      System.out.print(td.next().toString() + " ");
    System.out.println(td.next().toString());
  }

  protected Row validateTextField(String field, boolean showName, Row r, int min, List<String> errors) {
    Iterator<Cell> td = r.cellIterator();
    if (showName)
      td.next();
    String value = td.next().toString();
    // With min 3 and "Al", length 2 < 3 adds the length message. The required check only runs when
    // min is 0 or less, because any value that meets a positive min is non-empty.
    if (min > 0 && value.trim().length() < min)
      errors.add(field + " should be more than " + min + " characters (" + value.trim().length() + " provided)");
    else if (value.trim().length() == 0)
      errors.add(field + " is required");
    return r;
  }

  protected Row validateNumericRange(String field, Row r, double min, double max, List<String> errors) {
    Iterator<Cell> td = r.cellIterator();
    // The first cell holds the label and is always skipped; both bounds are inclusive.
    td.next();
    Cell c = td.next();
    if (c.getCellType() != CellType.NUMERIC)
      errors.add(field + " must be numeric");
    else {
      double value = c.getNumericCellValue();
      if (value < min || value > max)
        errors.add(field + " must be between " + min + " and " + max);
    }
    return r;
  }

  protected void processErrors(List<String> errors) {
    if (errors.size() > 0) {
      StringBuilder message = new StringBuilder();
      message.append("\n\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n");
      message.append("Please address the following errors and resubmit...\n");
      errors.forEach(e -> message.append(e + "\n"));
      // Throws AssertionError, failing the test with every message at once; an empty list returns
      // quietly.
      Assert.fail(message.toString());
    }
  }

}
