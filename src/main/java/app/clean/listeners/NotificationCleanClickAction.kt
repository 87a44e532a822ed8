/*
 * On click, checks notification-listener access. With access, it stops any running scan, posts
 * ScanEvent(0) and starts cleaning from the notification path. Without it, it opens the listener
 * settings.
 */
package app.clean.listeners

import android.view.View
import app.clean.scan.ScanEvent
import app.clean.scan.ScanManager
import com.daldevel.cleanuilib.CleaningActivity
import com.daldevel.newclean.fragment.CommonFragment
import com.zenronix.permissionlib.PermissionHelper
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Random

class NotificationCleanClickAction(private val fragment: CommonFragment): (View) -> Unit {
    override fun invoke(view: View) {
        if (PermissionHelper.isNotificationListenerEnabled(fragment.appContext)) {
            // The scan is stopped and the event posted before the cleaning screen starts, so no
            // scan keeps running alongside it.
            ScanManager.getInstance(fragment.appContext).stopScan()
            EventBus.getDefault().post(ScanEvent(0))
            // A random value from 3000 to 6999 is passed as the clean size.
            val cleanSize = (Random().nextInt(4000) + 3000).toLong()
            CleaningActivity.start(
                fragment.appContext,
                cleanSize,
                ArrayList(),
                fromNotification = true
            )
        } else {
            // Opened from the activity: the settings screen needs a task to open in.
            PermissionHelper.openNotificationListenSettings(fragment.requireActivity())
        }
    }
}
