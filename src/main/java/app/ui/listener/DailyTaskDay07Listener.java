/*
 * Handles a tap on the day07 entry by calling onDayClicked on the task screen; no day number is
 * passed, so that method decides what happens.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

public final class DailyTaskDay07Listener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.day07);
        activity.onDayClicked();
    }

    public DailyTaskDay07Listener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
