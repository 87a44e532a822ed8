/*
 * Click handler on the sleep screen that sets sleep_coin_layout to GONE, removing it from layout
 * without starting any reward video.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.SleepActivity;

public final class SleepCoinLayoutHideListener implements View.OnClickListener {

    public final SleepActivity activity;

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.sleep_coin_layout).setVisibility(View.GONE);
    }

    public SleepCoinLayoutHideListener(SleepActivity activity) {
        this.activity = activity;
    }
}
