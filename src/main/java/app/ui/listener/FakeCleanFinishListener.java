/*
 * Click handler that closes the FakeCleanFinishActivity it was built with by calling finish on it.
 * The clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.FakeCleanFinishActivity;

public final class FakeCleanFinishListener implements View.OnClickListener {
    public final FakeCleanFinishActivity activity;

    public FakeCleanFinishListener(FakeCleanFinishActivity fakeCleanFinishActivity) {
        this.activity = fakeCleanFinishActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
