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
        // GONE, so the panel frees its layout space and cannot be tapped twice.
        activity.findViewById(R.id.sleep_coin_layout).setVisibility(View.GONE);
    }

    public SleepCoinSubsidyListener(SleepActivity activity) {
        this.activity = activity;
    }
}
