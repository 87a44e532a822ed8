/*
 * Shows a charging screen that tracks the battery level and offers reward links. onCreate inflates
 * the layout before registering batteryReceiver, because the receiver looks up views on every
 * broadcast, and onDestroy unregisters it. Each new level is written as text and picks one of
 * three highlight states for the charge-mode icons. The coin total and the video button open deep
 * links and close this screen. onResume loads an ad when Libs allows it and calls loadCoinInfo,
 * while loadInfoSucceed writes coinInfo's total into total_coin.
 */
package com.zenronix.reward

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quamevo.libs.Libs
import com.zenronix.R

open class PowerRewardActivity:BaseRewardLibActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
         * activity, such as a service or receiver.
         */
        fun start(context: Context) {
            var intent = Intent(context, PowerRewardActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }
    }
    /**
     * Opens url with ACTION_VIEW, so whichever component handles its scheme is launched, then
     * finishes this activity.
     */
    private fun startDPLink(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
        finish()
    }
   /**
    * The safe call skips the update if total_coin is absent from the current layout; the amount is
    * read from coinInfo at call time.
    */
   override fun loadInfoSucceed() {
        findViewById<TextView>(R.id.total_coin)?.let {
            it.text = "${coinInfo?.info?.total_money}元"
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_power_reward)
        // ACTION_BATTERY_CHANGED is sticky, so the receiver fires right after registration with
        // the current level; this must follow setContentView because onReceive looks up views.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        findViewById<TextView>(R.id.total_coin).setOnClickListener {
            startDPLink("clean://$packageName/DeeplinkActivity?target=com.daldevel.newclean.activity.MainActivity&current_index=2")
        }
        findViewById<ImageView>(R.id.power_close).setOnClickListener {
            finish()
        }
        // Same target as the coin total link, with extra query parameters added for the video
        // entry.
        findViewById<LinearLayout>(R.id.video_reward_btn).setOnClickListener {
            startDPLink("clean://$packageName/DeeplinkActivity?target=com.daldevel.newclean.activity.MainActivity&current_index=2&show_video=true&isDirectToTarget=true")
        }
    }

    /**
     * Last level drawn; starting at 0 means the first broadcast always redraws unless it reports
     * exactly 0.
     */
    private var lastBattery = 0

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            // A null intent or a missing level extra falls back to 100, which lands in the else
            // branch.
            val battery = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?: 100
            // Skips redraws when the level is unchanged, e.g. a broadcast at 75 after one at 75
            // does nothing, since this broadcast also fires for other battery changes.
            if (battery == lastBattery) return
            lastBattery = battery
            findViewById<TextView>(R.id.battery_level).text = "$battery%"
            // Exactly one charge mode is highlighted per range: 80 or below selects quick_charge,
            // 81 to 98 selects loop_charge, and anything else, such as 99 or 100, selects
            // trickle_charge; each branch resets the other two to the gray normal style.
            when {
                // Both charging dots get the same image here, unlike the other two branches where
                // one dot differs.
                battery <= 80 -> {
                    findViewById<ImageView>(R.id.battery_bg).setImageResource(R.drawable.bg_img289dk_20)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setBackgroundResource(R.drawable.circle_selected_blue)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setImageResource(R.drawable.ic_kuaisuchongdian_on)
                    findViewById<TextView>(R.id.quick_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_selected))
                    findViewById<ImageView>(R.id.charging_01)
                        .setImageResource(R.drawable.img_yuanqiu0ff)
                    findViewById<ImageView>(R.id.charging_02)
                        .setImageResource(R.drawable.img_yuanqiu0ff)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setImageResource(R.drawable.ic_xunhuanchongdian_off)
                    findViewById<TextView>(R.id.loop_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setImageResource(R.drawable.ic_juanliuchongdian_off)
                    findViewById<TextView>(R.id.trickle_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                }
                // Here charging_01 gets the other image while charging_02 keeps the first-branch
                // one; the else branch swaps them.
                battery in 81..98 -> {
                    findViewById<ImageView>(R.id.battery_bg).setImageResource(R.drawable.bg_img289dk_60)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setImageResource(R.drawable.ic_kuaisuchongdian_off)
                    findViewById<TextView>(R.id.quick_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                    findViewById<ImageView>(R.id.charging_01)
                        .setImageResource(R.drawable.img_yuanqiu0n)
                    findViewById<ImageView>(R.id.charging_02)
                        .setImageResource(R.drawable.img_yuanqiu0ff)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setBackgroundResource(R.drawable.circle_selected_blue)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setImageResource(R.drawable.ic_xunhuanchongdian_on)
                    findViewById<TextView>(R.id.loop_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_selected))
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setImageResource(R.drawable.ic_juanliuchongdian_off)
                    findViewById<TextView>(R.id.trickle_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                }
                else -> {
                    findViewById<ImageView>(R.id.battery_bg).setImageResource(R.drawable.bg_img289dk_100)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.quick_charge)
                        .setImageResource(R.drawable.ic_kuaisuchongdian_off)
                    findViewById<TextView>(R.id.quick_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                    findViewById<ImageView>(R.id.charging_01)
                        .setImageResource(R.drawable.img_yuanqiu0ff)
                    findViewById<ImageView>(R.id.charging_02)
                        .setImageResource(R.drawable.img_yuanqiu0n)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setBackgroundResource(R.drawable.circle_normal_gray)
                    findViewById<ImageView>(R.id.loop_charge)
                        .setImageResource(R.drawable.ic_xunhuanchongdian_off)
                    findViewById<TextView>(R.id.loop_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_normal))
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setBackgroundResource(R.drawable.circle_selected_blue)
                    findViewById<ImageView>(R.id.trickle_charge)
                        .setImageResource(R.drawable.ic_juanliuchongdian_on)
                    findViewById<TextView>(R.id.trickle_charge_title)
                        .setTextColor(resources.getColor(R.color.charge_text_selected))
                }
            }
        }
    }

    /**
     * Pairs with registerReceiver in onCreate; leaving the receiver registered would leak it and
     * keep calling findViewById on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
    }


    override fun onResume() {
        super.onResume()
       // The native ad is loaded only when isLimitsAllow returns true for this screen's id string,
       // and the check repeats on every resume.
       if( Libs.obtain(this).isLimitsAllow(null, getString(R.string.yy_id_power_reward) )){
           Libs.obtain(this).loadNativeLeftImgAdvert(findViewById(R.id.power_reward_ad_container), getString(R.string.pos_id_outside_image_text),true)
       }
        // Runs on every resume rather than once in onCreate, so it repeats each time the screen
        // returns to the foreground.
        loadCoinInfo()
    }
}
