package app.action.report.upload;

import java.util.List;

import app.action.report.ActionData;

/** The outcome of one upload of actions. */
public interface ActionSendCallback {
  /**
   * Receives the same list that was handed to the response handler.
   */
  void onSuccess(List<ActionData> actions);

  /** errorCode is the server's (-1 without one); httpStatus is -1 when no answer came. */
  void onFailed(List<ActionData> actions, int errorCode, String errorMessage, int httpStatus);
}
