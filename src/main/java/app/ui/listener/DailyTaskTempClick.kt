/*
 * Handles the temperature item by reading temp, status and power from the activity's
 * batteryReceiver. It then either opens TempDownActivity with them and stamps lastCoolDownTime,
 * or, within the one-minute window, opens TempDownFinishActivity with showTemp false.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.daldevel.cleanuilib.TempDownActivity
import com.daldevel.cleanuilib.TempDownFinishActivity
import com.daldevel.newclean.activity.DailyTaskActivity

class DailyTaskTempClick(private val activity: DailyTaskActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val temp = activity.batteryReceiver.temp
        // Divides by 10 as a float, so 365 becomes 36.5, and this scaled value goes to both pages.
        val tempTo = temp / 10f
        val status = activity.batteryReceiver.status
        val power = activity.batteryReceiver.power
        val now = System.currentTimeMillis()
        // The cooling page is shown at most once a minute; otherwise the finish page is shown
        if (now - activity.lastCoolDownTime > 60 * 1000) {
            Intent(activity, TempDownActivity::class.java).apply {
                // All three extras are sent as strings, while the finish page receives the values
                // unconverted.
                putExtra("temp", "$tempTo")
                putExtra("status", "$status")
                putExtra("power", "$power")
            }.also {
                activity.startActivity(it)
            }
            activity.lastCoolDownTime = System.currentTimeMillis()
        } else {
            TempDownFinishActivity.start(
                activity,
                tempTo,
                status,
                power,
                showTemp = false
            )
        }
    }
}
