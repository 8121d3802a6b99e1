/*
 * Checks JSONMerger.main with the arguments cover file, unit file and output file. The merged
 * tests list has the cover entries first, keys other than tests come from the second file, and the
 * first file's other keys are dropped.
 */
package com.velnelia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileReader;
import java.io.PrintWriter;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class JSONMergerTest {

  @Test
  public void coverSheetTestsComeFirstAndOtherResultKeysStay() throws Exception {
    // Both writers are closed before the merge, so the files are flushed to disk when JSONMerger
    // reads them.
    try (PrintWriter cover = new PrintWriter("cover.json"); PrintWriter unit = new PrintWriter("unit.json")) {
      cover.write("{\"tests\": [{\"name\": \"cover\"}], \"dropped\": 1}");
      unit.write("{\"tests\": [{\"name\": \"unit\"}], \"visibility\": \"visible\"}");
    }
    JSONMerger.main(new String[] {"cover.json", "unit.json", "merged.json"});

    JSONObject merged = (JSONObject) new JSONParser().parse(new FileReader("merged.json"));
    JSONArray tests = (JSONArray) merged.get("tests");
    assertEquals(2, tests.size());
    assertEquals("cover", ((JSONObject) tests.get(0)).get("name"));
    assertEquals("unit", ((JSONObject) tests.get(1)).get("name"));
    assertEquals("visible", merged.get("visibility"));
    assertNull(merged.get("dropped"));
  }

}
