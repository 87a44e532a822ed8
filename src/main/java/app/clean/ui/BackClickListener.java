/*
 * Sends a click on any view it is attached to into the given finish screen's back handling, as if
 * the system back key were pressed.
 */
package app.clean.ui;

import android.view.View;

import com.daldevel.cleanuilib.CleanFinishAdActivity2;

public final class BackClickListener implements View.OnClickListener {
    public final CleanFinishAdActivity2 activity;

    public BackClickListener(CleanFinishAdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
