/*
 * Hides sleep_rule_layout; SleepRuleShowListener attaches it to the panel's close button each time
 * the rules panel is shown.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.SleepActivity;

public final class SleepRuleHideListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.sleep_rule_layout).setVisibility(View.GONE);
    }

    public SleepRuleHideListener(SleepActivity activity) {
        this.activity = activity;
    }
}
