package app.ui.listener

import android.content.pm.ApplicationInfo
import app.boot.model.AppInfo
import com.daldevel.newclean.activity.AppManagerActivity
import java.io.File

class InstalledAppsLoader(private val self: AppManagerActivity) : () -> Unit {

    override fun invoke() {
            // user-installed apps only, skipping system apps and this app itself
            for (info in self.getPackageManager().getInstalledApplications(0)) {
                if ((info.flags and ApplicationInfo.FLAG_SYSTEM) <= 0 && info.packageName != self.getApplicationInfo().packageName) {
                    // Each app is added and shown on the UI thread, where the adapter reads appList;
                    // the list is not cleared here, so a second run lists each app twice.
                    self.runOnUiThread(AppManagerRefreshRunner(self,
                        AppInfo(
                            info.packageName,
                            info.loadLabel(self.getPackageManager()).toString(), File(info.sourceDir).length(),
                            info.loadIcon(self.getPackageManager())
                        )
                    ))
                }
            }
    }
}
