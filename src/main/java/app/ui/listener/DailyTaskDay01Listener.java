/*
 * Handles a tap on the day01 entry by calling the task screen's onDayClicked, which takes no day
 * argument, so that method alone decides the outcome.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

public final class DailyTaskDay01Listener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.day01);
        activity.onDayClicked();
    }

    public DailyTaskDay01Listener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
