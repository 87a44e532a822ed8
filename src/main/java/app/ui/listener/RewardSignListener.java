/*
 * Sign dialog handler that closes the dialog, then requests a reward video with the key sign_300.
 * This differs from the no-argument watchRewardVideo used by the other reward listeners.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

public final class RewardSignListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;

    public RewardSignListener(AppCompatDialog appCompatDialog, RewardBaseActivity rewardBaseActivity) {
        this.dialog = appCompatDialog;
        this.activity = rewardBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        activity.watchRewardVideo("sign_300");
    }
}
