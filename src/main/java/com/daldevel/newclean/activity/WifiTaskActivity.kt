/*
 * Sets up the Wi-Fi task screen: a transparent title bar, a get-coin button whose clicks go to
 * WifiTaskRewardListener with this activity, and a big-image ad in the ad container. Last comes
 * the base class's loadCoinInfo, which is called only after those views are in place.
 */
package com.daldevel.newclean.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.listener.WifiTaskRewardListener
import com.daldevel.commonlib.ADNHelper
import com.daldevel.newclean.R

class WifiTaskActivity : RewardBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_wifi)
        val title = findViewById<View>(R.id.task_wifi_title_bar)
        initTitleBar(title, "", true, true, true, R.color.colorTransparent, null)
        findViewById<TextView>(R.id.task_wifi_get_coin).setOnClickListener(WifiTaskRewardListener(this))
        val mContainer = findViewById<FrameLayout>(R.id.wifi_ad_container)
        ADNHelper.showBigImage(mContainer)
        loadCoinInfo()
    }



}
