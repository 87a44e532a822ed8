/*
 * Holds one process-wide client that wraps each request in an HttpCall, and a dispatcher whose
 * cached thread pool runs those calls, creating threads as needed and reusing idle ones.
 */
package app.action.report.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.action.report.http.call.HttpCall;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The reporter's HTTP client: calls made by one OkHttp client, run on its dispatcher's threads. */
public final class HttpManager {
  private static final HttpManager INSTANCE = new HttpManager();

  public final Client client = new Client();

  public static HttpManager getInstance() {
    return INSTANCE;
  }

  public static final class Client {
    public final Dispatcher dispatcher = new Dispatcher();
    /**
     * One OkHttpClient per Client, so all its calls share that client's connection pool.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public HttpCall newCall(Request request) {
      return new HttpCall(this, okHttpClient.newCall(request));
    }
  }

  public static final class Dispatcher {
    public final ExecutorService executor = Executors.newCachedThreadPool();
  }
}
