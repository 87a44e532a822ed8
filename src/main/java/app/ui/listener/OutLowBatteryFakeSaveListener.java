/*
 * Launches FakeSavePowerActivity from the low battery screen through ActivityUtils, then closes
 * the low battery screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.daldevel.commonlib.ActivityJobUtils;
import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.newclean.activity.FakeSavePowerActivity;
import com.daldevel.newclean.activity.OutLowBatteryActivity;

public final class OutLowBatteryFakeSaveListener implements View.OnClickListener {

    public final OutLowBatteryActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FakeSavePowerActivity.class);
        // The intent goes through fixMiIntent before startActivityBackground, so any change it
        // makes is already in place at launch.
        ActivityJobUtils.INSTANCE.fixMiIntent(intent);
        // Launched through startActivityBackground with the activity as context, not through
        // activity.startActivity.
        ActivityUtils.startActivityBackground(activity, intent);
        activity.finish();
    }

    public OutLowBatteryFakeSaveListener(OutLowBatteryActivity activity) {
        this.activity = activity;
    }
}
