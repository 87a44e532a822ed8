package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.RewardBaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * OK button for the reward dialog: it closes the dialog and passes the choice to the activity.
 */
public final class RewardBaseOkListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final RewardBaseActivity activity;

    public RewardBaseOkListener(AppCompatDialog appCompatDialog, RewardBaseActivity rewardBaseActivity) {
        this.dialog = appCompatDialog;
        this.activity = rewardBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        RewardBaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog closes first, so the activity's handler may open a new one.
        dialog.dismiss();
        activity.watchVideoToWithdraw();
    }
}
