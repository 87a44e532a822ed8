/*
 * Click handler that routes the back button through the ResetPrivateActivity's onBackPressed
 * rather than finish, so any back handling the activity defines still applies.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.ResetPrivateActivity;

public final class ResetPrivateBackListener implements View.OnClickListener {
    public final ResetPrivateActivity activity;

    public ResetPrivateBackListener(ResetPrivateActivity resetPrivateActivity) {
        this.activity = resetPrivateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
