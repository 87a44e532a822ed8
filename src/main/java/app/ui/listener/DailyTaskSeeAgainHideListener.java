/*
 * Click handler for the daily task screen that sets see_again_layout to GONE, removing it from
 * layout; unlike the see-again video listener, it starts no video.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

/**
 * Hides the see-again panel.
 */
public final class DailyTaskSeeAgainHideListener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.see_again_layout).setVisibility(View.GONE);
    }

    public DailyTaskSeeAgainHideListener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
