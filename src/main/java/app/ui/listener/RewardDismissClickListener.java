/*
 * Closes a dialog and then starts the activity's no-argument watchRewardVideo, so the dismiss call
 * always comes before the video starts.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

public final class RewardDismissClickListener implements View.OnClickListener {
    
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;
    
    @Override public final void onClick(View view) {
        dialog.dismiss();
        activity.watchRewardVideo();
    }
    
    public RewardDismissClickListener(AppCompatDialog dialog, RewardBaseActivity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }
}
