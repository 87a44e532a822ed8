/*
 * Probes the server named by the app.server property, or the default URL, then posts
 * FeedBackResultRunner on the UI thread with the outcome.
 */
package app.ui.listener

import com.daldevel.newclean.activity.FeedBackActivity
import java.io.InputStream
import java.net.URL

class FeedBackFetchAction(private val activity: FeedBackActivity) : () -> Unit {
    override fun invoke() {
        var inputStream: InputStream? = null
        try {
            val url = URL(System.getProperty("app.server", "http://www.vendor-site.example/"))
            val openConnection = url.openConnection()
            // Only whether the response came matters, so the stream is closed at once.
            inputStream = openConnection.getInputStream().also { it.close() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // On any failure the runner gets null; on success it gets the stream, which is already
        // closed.
        activity.runOnUiThread(FeedBackResultRunner(activity, inputStream))
    }
}
