/*
 * Opens a separate reward screen when the view is clicked, naming the target activity by its class
 * name.
 */
package app.clean.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.daldevel.cleanuilib.CleanFinishAdActivity2;

public final class RewardClickListener implements View.OnClickListener {
    public final CleanFinishAdActivity2 activity;

    public RewardClickListener(CleanFinishAdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The target is resolved only when the click happens; if no activity with that class name
        // is declared, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setComponent(new ComponentName(activity, "com.daldevel.newclean.activity.TransparentRewardActivity")));
    }
}
