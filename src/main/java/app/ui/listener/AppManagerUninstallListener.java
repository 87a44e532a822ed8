/*
 * Uninstall button handler that walks the activity's app list and, for each checked entry, starts
 * a system delete request for its package. The list is not changed here, so rows remain until
 * other code removes them.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldevel.newclean.activity.AppManagerActivity;

import app.boot.model.AppInfo;

public final class AppManagerUninstallListener implements View.OnClickListener {
    public final AppManagerActivity activity;

    public AppManagerUninstallListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // ask the system to uninstall every selected app
        for (AppInfo appInfo : activity.getAppList()) {
            if (appInfo.isChecked.get()) {
                // Builds a package-scheme URI from the package name, such as
                // package:com.example.app, which ACTION_DELETE uses to pick the app.
                Uri uri = Uri.fromParts("package", appInfo.packageName, null);
                // One request per checked app. With three checked, three delete intents are
                // started one after another.
                activity.startActivity(new Intent(Intent.ACTION_DELETE, uri));
            }
        }
    }
}
