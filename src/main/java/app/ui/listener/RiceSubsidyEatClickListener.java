/*
 * Starts the "subsidy_eat" reward video with true as its second argument, unlike the plain subsidy
 * click that passes false, then hides shit_coin_layout.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.RiceActivity;

public final class RiceSubsidyEatClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        activity.watchRewardVideo(null, true, "subsidy_eat");
        // The layout is hidden right after the video call returns.
        activity.findViewById(R.id.shit_coin_layout).setVisibility(View.GONE);
    }
    
    public RiceSubsidyEatClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
