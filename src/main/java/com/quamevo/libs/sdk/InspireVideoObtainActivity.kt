/*
 * Fills the prize page from the POS00046 ad config. The back and withdraw buttons are wired first.
 * Then the config fetch starts and its handle goes into cancelables. The page closes itself unless
 * the answer succeeds and is a Reward.Obtain.
 */
package com.quamevo.libs.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.quamevo.libs.CancelableActivities
import com.quamevo.libs.ILibs
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R
import com.quamevo.libs.api.entities.ips.IpAdConf

/**
 * Shown after an inspire video: the prize just obtained, the balance and the withdrawal threshold
 * from the POS00046 config; leads on to the balance page.
 */
class InspireVideoObtainActivity : CancelableActivities() {
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libs_sdk_inspire_video_obtain)
        findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_back_tv).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_extract_tv).setOnClickListener {
            startActivity(Intent(this, InspireVideoExtractActivity::class.java))
            // Finishing here keeps this page out of the back stack once the balance page opens.
            finish()
        }
        cancelables.add(Libs.obtain(this).fetchIpAdConf(ILibs.POS00046, { s, t, _ ->
            if (!s || t !is IpAdConf.Reward.Obtain) {
                finish()
                return@fetchIpAdConf
            }
            findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_price_tv).text = "+￥${t.price}"
            findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_amount_tv).text = "余额：￥${t.amount}"
            findViewById<TextView>(R.id.libs_sdk_inspire_video_obtain_threshold_tv).text = "满￥${t.threshold}可提现"
        }))
    }
}
