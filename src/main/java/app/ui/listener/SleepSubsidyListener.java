package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.SleepActivity;

/**
 * Grants the "subsidy_sleep" reward without a video; nothing on screen is hidden.
 */
public final class SleepSubsidyListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.reportCoin(null, false, "subsidy_sleep");
    }

    public SleepSubsidyListener(SleepActivity activity) {
        this.activity = activity;
    }
}
