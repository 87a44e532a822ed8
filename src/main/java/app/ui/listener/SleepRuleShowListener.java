/*
 * Shows the sleep rules panel and wires its close and ok buttons to listeners that hide it again.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.SleepActivity;

public final class SleepRuleShowListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.sleep_rule_layout).setVisibility(View.VISIBLE);
        // Each show attaches fresh listeners that replace the ones set before, so each button
        // keeps only one handler.
        activity.findViewById(R.id.sleep_rule_layout_close).setOnClickListener(new SleepRuleHideListener(activity));
        activity.findViewById(R.id.sleep_rule_layout_ok).setOnClickListener(new SleepRuleOkListener(activity));
    }

    public SleepRuleShowListener(SleepActivity activity) {
        this.activity = activity;
    }
}
