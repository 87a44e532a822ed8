/*
 * Click handler on the sleep screen that sets sleep_coin_layout2_succ to GONE, removing it from
 * layout; no reward or other panel is touched.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.SleepActivity;

public final class SleepCoinSuccHideListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.sleep_coin_layout2_succ).setVisibility(View.GONE);
    }

    public SleepCoinSuccHideListener(SleepActivity activity) {
        this.activity = activity;
    }
}
