/*
 * Shows a short toast with the outcome of a feedback submission. Any non-null response stream
 * counts as success, and null counts as failure. The stream is only tested for null and its
 * contents are not read.
 */
package app.ui.listener;

import android.widget.Toast;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.FeedBackActivity;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackResultRunner implements Runnable {
    public final FeedBackActivity activity;
    public final InputStream response;

    public FeedBackResultRunner(FeedBackActivity feedBackActivity, InputStream inputStream) {
        this.activity = feedBackActivity;
        this.response = inputStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The failure text is loaded first as the default, so a null response needs no extra
        // branch.
        String message = activity.getString(R.string.commit_fail);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commit_fail)");
        if (response != null) {
            message = activity.getString(R.string.commit_succ);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commit_succ)");
        }
        // A toast needs a thread with a Looper, normally the UI thread, when this runnable is run.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
