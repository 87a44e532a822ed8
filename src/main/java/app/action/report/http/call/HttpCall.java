package app.action.report.http.call;

import app.action.report.http.HttpManager;
import okhttp3.Call;

/** One request of the client, not yet run. */
public final class HttpCall {
  /**
   * The client that made the call. Its dispatcher holds the executor.
   */
  public final HttpManager.Client client;
  public final Call rawCall;

  public HttpCall(HttpManager.Client client, Call rawCall) {
    this.client = client;
    this.rawCall = rawCall;
  }
}
