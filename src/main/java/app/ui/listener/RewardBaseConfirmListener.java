package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button for the reward dialog: it closes the dialog, then asks for the default reward.
 */
public final class RewardBaseConfirmListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;

    public RewardBaseConfirmListener(AppCompatDialog appCompatDialog, RewardBaseActivity rewardBaseActivity) {
        this.dialog = appCompatDialog;
        this.activity = rewardBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        RewardBaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();
        activity.watchRewardVideo();
    }
}
