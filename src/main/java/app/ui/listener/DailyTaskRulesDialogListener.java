/*
 * Builds and shows a new rules dialog from the popwindow_rules layout on each click.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.DailyTaskActivity;

public final class DailyTaskRulesDialogListener implements View.OnClickListener {

    public final DailyTaskActivity activity;

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popwindow_rules);
        // With outside taps ignored, the dialog closes only through rules_ok_btn, whose
        // DialogCancelListener is bound to this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.rules_ok_btn).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }

    public DailyTaskRulesDialogListener(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
