/*
 * Starts a reward video tagged "subsidy_eat" from the rice screen, passing null and false as the
 * first two arguments.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.activity.RewardBaseActivity;
import com.daldevel.newclean.activity.RiceActivity;

public final class RiceSubsidyClickListener implements View.OnClickListener {
    
    public final RiceActivity activity;
    
    @Override public final void onClick(View view) {
        activity.watchRewardVideo(null, false, "subsidy_eat");
    }
    
    public RiceSubsidyClickListener(RiceActivity activity) {
        super();
        this.activity = activity;
    }
}
