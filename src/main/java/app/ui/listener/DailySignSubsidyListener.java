package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.DailySignActivity;
import com.daldevel.newclean.activity.RewardBaseActivity;

/**
 * Daily sign subsidy button; asks for the shared reward video with all its defaults.
 */
public final class DailySignSubsidyListener implements View.OnClickListener {

    public final DailySignActivity activity;

    @Override
    public final void onClick(View view) {
        activity.watchRewardVideo();
    }

    public DailySignSubsidyListener(DailySignActivity activity) {
        this.activity = activity;
    }
}
