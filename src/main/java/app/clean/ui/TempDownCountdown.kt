/*
 * Steps a shared temperature value down toward a target by one degree every half second and shows
 * each value. It then shows the target, stops the brush animation and opens the finish screen with
 * status and power.
 */
package app.clean.ui

import android.widget.ImageView
import android.widget.TextView
import com.daldevel.cleanuilib.R
import com.daldevel.cleanuilib.TempDownActivity
import com.daldevel.cleanuilib.TempDownFinishActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 来自 [TempDownActivity.initView]
 */
class TempDownCountdown(
    val countTemp: Ref.FloatRef,
    val temp: Float,
    val activity: TempDownActivity,
    val status: Boolean,
    val power: Int
) {
    suspend fun countDown() {
        // Loops while more than one degree above temp. For example, 40.5 toward 37 shows 39.5,
        // 38.5 and 37.5, and the line after the loop shows 37.0.
        while (countTemp.element - temp > 1) {
            countTemp.element -= 1f
            delay(500)
            activity.findViewById<TextView>(R.id.activity_temp_scan_temp).text = countTemp.element.toString()
        }
        activity.findViewById<TextView>(R.id.activity_temp_scan_temp).text = temp.toString()
        activity.findViewById<ImageView>(R.id.activity_temp_scan_brush).clearAnimation()
        TempDownFinishActivity.start(activity, temp, status = status, power = power, showTemp = true)
        activity.finish()
    }
}
