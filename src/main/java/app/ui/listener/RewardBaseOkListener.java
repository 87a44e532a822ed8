/*
 * OK handler that closes the dialog and then calls watchVideoToWithdraw on the RewardBaseActivity.
 * This is the withdraw path, not the plain reward video.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

public final class RewardBaseOkListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;

    public RewardBaseOkListener(AppCompatDialog appCompatDialog, RewardBaseActivity rewardBaseActivity) {
        this.dialog = appCompatDialog;
        this.activity = rewardBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        activity.watchVideoToWithdraw();
    }
}
