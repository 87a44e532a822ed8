package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.SleepActivity;

/**
 * Sleep coin button: requests the "subsidy_sleep" reward, then hides the coin panel.
 */
public final class SleepCoinSubsidyListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.watchRewardVideo(null, true, "subsidy_sleep");
        // Eight is View.GONE, so the panel frees its layout space and cannot be tapped twice.
        activity.findViewById(R.id.sleep_coin_layout).setVisibility(8);
    }

    public SleepCoinSubsidyListener(SleepActivity activity) {
        this.activity = activity;
    }
}
