/*
 * Click handler for the day03 entry of the daily task screen. It looks up the day03 TextView,
 * throwing if the view is missing, and then opens the activity's task dialog. The looked-up view
 * is not passed on, so the dialog is not told which day was clicked.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DailyTaskDay03Listener implements View.OnClickListener {
    public final DailyTaskActivity activity;

    public DailyTaskDay03Listener(DailyTaskActivity dailyTaskActivity) {
        this.activity = dailyTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue((TextView) activity.findViewById(R.id.day03), "day03");
        activity.showTaskDialog();
    }
}
