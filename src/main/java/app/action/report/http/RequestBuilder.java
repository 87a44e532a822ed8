package app.action.report.http;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Builds a POST of a JSON body to a URL. */
public final class RequestBuilder {
  public String url;
  public byte[] body;

  /**
   * Set url and body first. OkHttp rejects a null or malformed url.
   */
  public HttpRequest build() {
    return new HttpRequest(new Request.Builder().url(url)
        .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8"))).build());
  }
}
