/*
 * A handler is built for each upload with the batch it carries, its start time and its URL.
 * AsyncCall calls onResponse with the status and body text, or onFailure when the call threw, and
 * in both cases the same batch goes to the callback.
 */
package app.action.report.upload;

import android.util.Log;

import org.json.JSONObject;

import java.util.List;

import app.action.report.ActionData;

/**
 * Reads the answer to one upload: HTTP 200 with code 0 is a success; any other answer, or none,
 * is a failure with the server's code (-1 without one).
 */
public final class ActionResponseHandler {
  private final List<ActionData> actions;
  private final long start;
  private final String url;
  private final ActionSendCallback callback;

  public ActionResponseHandler(List<ActionData> actions, long start, String url, ActionSendCallback callback,
                               String imei) {
    this.actions = actions;
    this.start = start;
    this.url = url;
    this.callback = callback;
  }

  public void onResponse(int httpStatus, String body) {
    Log.d("gdt_action", "Upload to " + url + " answered " + httpStatus + " after "
        + (System.currentTimeMillis() - start) + " ms");
    // The code stays -1 when the body is not JSON or has no code, so such a 200 still counts as
    // failed. For example, an empty body makes the parse throw, and the message becomes that
    // exception's text.
    int code = -1;
    String message = null;
    try {
      JSONObject json = new JSONObject(body);
      code = json.optInt("code", -1);
      message = json.optString("msg");
    } catch (Exception e) {
      message = e.getMessage();
    }
    if (httpStatus == 200 && code == 0) {
      callback.onSuccess(actions);
    } else {
      callback.onFailed(actions, code, message, httpStatus);
    }
  }

  public void onFailure(Exception e) {
    callback.onFailed(actions, -1, e.getMessage(), -1);
  }
}
