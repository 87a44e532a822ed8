/*
 * Confirm handler of the app-list permission dialog. It starts an installed-apps loader on a
 * background thread, records the consent flag, and then closes the dialog.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daldevel.commonlib.SharedPreferenceHelper;
import com.daldevel.newclean.activity.AppManagerActivity;

import kotlin.concurrent.ThreadsKt;

public final class AppManagerPermissionListener implements View.OnClickListener {
    public final AppManagerActivity activity;
    public final AppCompatDialog dialog;

    public AppManagerPermissionListener(AppManagerActivity appManagerActivity, AppCompatDialog appCompatDialog) {
        this.activity = appManagerActivity;
        this.dialog = appCompatDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The arguments are start true, not a daemon, no class loader, no name, and priority -1,
        // which leaves the default. The loader starts at once on a new thread, so the click
        // returns without waiting for it.
        ThreadsKt.thread(true, false, null, null, -1, new InstalledAppsLoader(activity));
        // Stored right after the thread starts, so the flag is set even if loading later fails.
        SharedPreferenceHelper.INSTANCE.setAppListPer(true);
        dialog.dismiss();
    }
}
