package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.DailySignActivity;
import com.daldevel.newclean.activity.RewardBaseActivity;

/**
 * Daily sign subsidy button; passes no tag and the amount argument 7 to the shared reward request.
 */
public final class DailySignSubsidyListener implements View.OnClickListener {

    public final DailySignActivity activity;

    @Override
    public final void onClick(View view) {
        RewardBaseActivity.requestRewardWithDefaults(activity, null, false, null, 7, null);
    }

    public DailySignSubsidyListener(DailySignActivity activity) {
        this.activity = activity;
    }
}
