/*
 * Click handler on the sleep screen that sets sleep_coin_layout2_fail to GONE, removing it from
 * layout; no reward call or other panel is involved.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.SleepActivity;

public final class SleepCoinFailHideListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.sleep_coin_layout2_fail).setVisibility(View.GONE);
    }

    public SleepCoinFailHideListener(SleepActivity activity) {
        this.activity = activity;
    }
}
