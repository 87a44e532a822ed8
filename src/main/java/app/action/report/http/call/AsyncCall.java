package app.action.report.http.call;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.action.report.upload.ActionResponseHandler;

/** Runs a call on the dispatcher's thread and hands its answer, or its failure, to the handler. */
public final class AsyncCall implements Runnable {
  private final HttpCall call;
  private final ActionResponseHandler handler;

  public AsyncCall(HttpCall call, ActionResponseHandler handler) {
    this.call = call;
    this.handler = handler;
  }

  @Override
  public void run() {
    // try-with-resources closes the response and its body on every path.
    try (Response response = call.rawCall.execute()) {
      ResponseBody body = response.body();
      // A response without a body is handed on as an empty string.
      handler.onResponse(response.code(), body == null ? "" : body.string());
    } catch (Exception e) {
      // Network errors and a body that fails to read both end in onFailure.
      handler.onFailure(e);
    }
  }
}
