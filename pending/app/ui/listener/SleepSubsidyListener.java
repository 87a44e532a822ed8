package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.SleepActivity;

/**
 * Grants the "subsidy_sleep" reward with amount argument 3; nothing on screen is hidden.
 */
public final class SleepSubsidyListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        RewardBaseActivity.grantRewardWithDefaults(activity, null, false, "subsidy_sleep", 3, null);
    }

    public SleepSubsidyListener(SleepActivity activity) {
        this.activity = activity;
    }
}
