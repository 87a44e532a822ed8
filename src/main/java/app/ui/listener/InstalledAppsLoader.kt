package app.ui.listener

import app.boot.model.AppInfo
import com.daldevel.newclean.activity.AppManagerActivity
import java.io.File

class InstalledAppsLoader(private val self: AppManagerActivity) : () -> Unit {

    override fun invoke() {
            // user-installed apps only, skipping system apps and this app itself
            for (info in self.getPackageManager().getInstalledApplications(0)) {
                // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM.
                if ((info.flags and 1) <= 0 && info.packageName != self.getApplicationInfo().packageName) {
                    // Adds to the list without clearing it, so a second run lists each app twice.
                    self.appList.add(
                        AppInfo(
                            info.packageName,
                            info.loadLabel(self.getPackageManager()).toString(), File(info.sourceDir).length(),
                            info.loadIcon(self.getPackageManager())
                        )
                    )
                    // Refreshes the list after every added app, not once at the end.
                    self.runOnUiThread(AppManagerRefreshRunner(self))
                }
            }
    }
}
