/*
 * Hides the back red packet view, then starts a reward video through watchRewardVideo with null,
 * false and the "watch_video" tag.
 */
package app.ui.listener;

import android.view.View;

import com.daldevel.newclean.R;
import com.daldevel.newclean.activity.MainActivity;
import com.daldevel.newclean.activity.RewardBaseActivity;

public final class MainRedpackClickListener implements View.OnClickListener {
    
    public final MainActivity activity;
    
    @Override public final void onClick(View view) {
        // The view is hidden before the video call, so it is gone whatever the video does.
        activity.findViewById(R.id.back_redpack).setVisibility(View.GONE);
        activity.watchRewardVideo(null, false, "watch_video");
    }
    
    public MainRedpackClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
