/*
 * Click handler that closes the low battery screen with finish, keeping the default exit animation
 * because no pending transition is overridden.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.OutLowBatteryActivity;

public final class OutLowBatteryCloseListener implements View.OnClickListener {

    public final OutLowBatteryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public OutLowBatteryCloseListener(OutLowBatteryActivity activity) {
        this.activity = activity;
    }
}
