package app.clean.ui

import android.view.View
import android.widget.TextView
import com.daldevel.cleanuilib.NetworkSpeedActivity
import com.daldevel.cleanuilib.R

/**
 * Runs in this order; the title bar shows and the rotation stops only after simulateScan() returns.
 */
internal suspend fun checkNetWork(activity: NetworkSpeedActivity){
        activity.findViewById<TextView>(R.id.network_speed_scan_state).setText(activity.getString(R.string.checking_network
        ))
        activity.fetchDeferText()
        activity.measureDownload()
        activity.measureUpload()
        activity.simulateScan()
        activity.findViewById<View>(R.id.network_speed_titlebar).setVisibility(View.VISIBLE)
        activity.rotateAnimation?.cancel()
    }
