/*
 * Dialog confirm handler that dismisses the dialog and then calls the no-argument watchRewardVideo
 * on the RewardBaseActivity. The dialog is closed before the video request is made.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

public final class RewardBaseConfirmListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;

    public RewardBaseConfirmListener(AppCompatDialog appCompatDialog, RewardBaseActivity rewardBaseActivity) {
        this.dialog = appCompatDialog;
        this.activity = rewardBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        activity.watchRewardVideo();
    }
}
