/*
 * A view callback for the ad-shown event that logs and reveals the activity's bottom ad container;
 * the view passed in is unused.
 */
package app.clean.ui

import android.view.View
import android.widget.FrameLayout
import com.daldevel.cleanuilib.NetworkSpeedActivity
import com.daldevel.cleanuilib.R
import com.daldevel.commonlib.LogUtils

internal class NetworkSpeedAdShowAction(private val activity: NetworkSpeedActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        LogUtils.d(msg = "ad show")
        activity.findViewById<FrameLayout>(R.id.network_speed_bottom_ad).visibility = View.VISIBLE
    }
}
