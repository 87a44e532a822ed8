/*
 * Submit handler of the feedback form. Both the input and contact fields must be non-empty.
 * Otherwise a toast explains that content is missing. When both are filled, a FeedBackFetchAction
 * is started on a new thread.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.FeedBackActivity;

import kotlin.concurrent.ThreadsKt;

public final class FeedBackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackSubmitListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The non-short-circuit | evaluates both lookups. Either field being empty, such as filled
        // text with a blank contact, blocks the submit.
        if (TextUtils.isEmpty(((EditText) activity.findViewById(R.id.activity_feedback_input)).getText())
                | TextUtils.isEmpty(((EditText) activity.findViewById(R.id.activity_feedback_contact)).getText())) {
            Toast.makeText(activity, activity.getString(R.string.content_nullable), Toast.LENGTH_SHORT).show();
        } else {
            // Runs on its own thread, started immediately with default priority, so the click
            // returns before the work completes.
            ThreadsKt.thread(true, false, null, null, -1, new FeedBackFetchAction(activity));
        }
    }
}
