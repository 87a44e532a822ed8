package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.WifiTaskActivity;

/**
 * Reward button handler that asks for the reward video with its defaults.
 */
public final class WifiTaskRewardListener implements View.OnClickListener {
    public final WifiTaskActivity activity;

    public WifiTaskRewardListener(WifiTaskActivity wifiTaskActivity) {
        this.activity = wifiTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.watchRewardVideo();
    }
}
