/*
 * Hides see_again_layout and then asks the daily task screen to show its video.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

public final class DailyTaskSeeAgainVideoListener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        // The panel is hidden first so it does not stay on screen once the video starts.
        activity.findViewById(R.id.see_again_layout).setVisibility(View.GONE);
        activity.showVideo();
    }

    public DailyTaskSeeAgainVideoListener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
