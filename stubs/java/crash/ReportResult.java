// Stand-in for the result of sending a crash report, named by CctRequestAdapter.
package crash;

public interface ReportResult {
    String getSessionId();
}
