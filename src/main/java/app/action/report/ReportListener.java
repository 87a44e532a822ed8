/*
 * Callback for a report that either finishes or fails with a message.
 */
package app.action.report;

public interface ReportListener {
  void onFinished();

  void onFailed(String errorMessage);
}
