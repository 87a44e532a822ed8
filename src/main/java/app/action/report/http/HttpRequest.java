/*
 * Wraps the OkHttp POST request that RequestBuilder builds.
 */
package app.action.report.http;

import okhttp3.Request;

public final class HttpRequest {
  public final Request rawRequest;

  public HttpRequest(Request rawRequest) {
    this.rawRequest = rawRequest;
  }
}
