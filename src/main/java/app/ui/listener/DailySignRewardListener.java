/*
 * Click handler that asks the daily sign screen for a reward video tagged "sign", passing null and
 * false as its first two arguments.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.DailySignActivity;

public final class DailySignRewardListener implements View.OnClickListener {

    public final DailySignActivity activity;

    @Override
    public final void onClick(View view) {
        activity.watchRewardVideo(null, false, "sign");
    }

    public DailySignRewardListener(DailySignActivity activity) {
        this.activity = activity;
    }
}
