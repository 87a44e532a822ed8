package app.ui.listener;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button for an app manager dialog: it closes the dialog and then leaves the activity.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final AppManagerActivity activity;

    public DialogConfirmListener(AppCompatDialog appCompatDialog, AppManagerActivity appManagerActivity) {
        this.dialog = appCompatDialog;
        this.activity = appManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
