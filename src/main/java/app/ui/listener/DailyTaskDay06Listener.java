/*
 * Handles a tap on the day06 entry by calling the task screen's onDayClicked, which gets no day
 * argument and so decides the outcome by itself.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

public final class DailyTaskDay06Listener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.day06);
        activity.onDayClicked();
    }

    public DailyTaskDay06Listener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
