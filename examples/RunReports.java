import com.velnelia.jh61b.junit.TestRunnerPrintFailuresOnly;
import com.velnelia.report.CoverSheetGrader;
import com.velnelia.report.StatusReportGrader;

/**
 * Checks CoverSheet.xlsx and StatusReport.xlsx in the current folder, printing
 * what the graders print only for the sheets that fail.
 */
public class RunReports {
    public static void main(String[] args) {
        TestRunnerPrintFailuresOnly.runTests(CoverSheetGrader.class, StatusReportGrader.class);
    }
}
