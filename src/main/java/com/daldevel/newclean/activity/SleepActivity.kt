/*
 * Drives the sleep-subsidy screen. onCreate wires the close, get-coin, watch-video and rule views
 * to listeners, and each listener receives this activity. The reward outcome later arrives through
 * onSubsidyRewardResult, which reveals one of three result panels. Closing each panel is left to
 * its own listener.
 */
package com.daldevel.newclean.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listener.SleepCoinFailHideListener
import app.ui.listener.SleepCoinLayoutHideListener
import app.ui.listener.SleepCoinSubsidyListener
import app.ui.listener.SleepCoinSuccHideListener
import app.ui.listener.SleepRuleShowListener
import app.ui.listener.SleepSubsidyListener
import com.daldevel.commonlib.ADNHelper
import com.daldevel.newclean.R

class SleepActivity : RewardBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep)
        val title = findViewById<View>(R.id.sleep_title_bar)
        initTitleBar(title, "", true, true, true, R.color.colorTransparent, null)
        findViewById<ImageView>(R.id.sleep_close_bt).setOnClickListener(SleepCoinLayoutHideListener(this))
        findViewById<TextView>(R.id.sleep_get_coin).setOnClickListener(SleepSubsidyListener(this))
        findViewById<TextView>(R.id.sleep_watch_video).setOnClickListener(SleepCoinSubsidyListener(this))
        findViewById<ImageView>(R.id.sleep_rule).setOnClickListener(SleepRuleShowListener(this))
    }


    /**
     * Picks a panel from the two flags. Success with adClick true shows the second success panel
     * and arms its close button. Success with adClick false shows the plain coin panel and loads a
     * left-image, right-text ad into its container. Any failure, whatever adClick is, shows the
     * failure panel with its own ad and close button. The close listeners are attached only when a
     * panel is shown, so each call sets them again.
     */
    override fun onSubsidyRewardResult(isSuccess: Boolean, adClick: Boolean) {
        if(isSuccess){
        if(adClick){
            findViewById<LinearLayout>(R.id.sleep_coin_layout2_succ).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.sleep_coin_layout2_succ_close).setOnClickListener(SleepCoinSuccHideListener(this))
        }else{
            findViewById<LinearLayout>(R.id.sleep_coin_layout).visibility = View.VISIBLE
            val mContainer = findViewById<FrameLayout>(R.id.sleep_ad_container)
            ADNHelper.showLImgRText(mContainer)
        }}else{
            findViewById<LinearLayout>(R.id.sleep_coin_layout2_fail).visibility = View.VISIBLE
            val fcontainer = findViewById<FrameLayout>(R.id.sleep_coin_layout2_fail_ad_container)
            ADNHelper.showLImgRText(fcontainer)
            findViewById<ImageView>(R.id.sleep_coin_layout2_fail_close).setOnClickListener(SleepCoinFailHideListener(this))
        }
    }


}
