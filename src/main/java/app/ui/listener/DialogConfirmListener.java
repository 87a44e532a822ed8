/*
 * Confirm handler that dismisses the dialog and then finishes the app manager activity. Closing
 * the dialog first keeps it from outliving the activity's window.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.newclean.activity.AppManagerActivity;

public final class DialogConfirmListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final AppManagerActivity activity;

    public DialogConfirmListener(AppCompatDialog appCompatDialog, AppManagerActivity appManagerActivity) {
        this.dialog = appCompatDialog;
        this.activity = appManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
