/*
 * Shows the result screen after cooling. The companion start() packs temperature, charging state,
 * battery level and a showTemp flag as typed extras. onCreate reads them back with the same keys,
 * using the defaults 0f, false, 100 and true. Depending on showTemp, the screen shows either the
 * temperature with its icon or a fixed finished message. It also shows charging status and
 * remaining battery, plus a big-image ad when the ad flag allows.
 */
package com.daldevel.cleanuilib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.clean.ui.FinishActivityAction
import app.clean.ui.TempDownAdShower
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants

class TempDownFinishActivity : BaseActivity() {

    companion object {
        /**
         * Keys and value types must match the getters in onCreate. A getter for a different type
         * would return its default instead.
         */
        fun start(context: Context, temp: Float, status: Boolean, power: Int, showTemp:Boolean) {
            val intent = Intent(context, TempDownFinishActivity::class.java)
            intent.putExtra("temp", temp)
            intent.putExtra("status", status)
            intent.putExtra("power", power)
            intent.putExtra("showTemp", showTemp)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_down_finish)
        ADNHelper.preloadInspireVideo(this)
        // 设置标题栏
        bindTitleBar(
            this.findViewById(R.id.activity_temp_down_finish_title),
            this.getString(R.string.phone_down_temp), backClick = FinishActivityAction(this)
        )
        // 设置温度
        val temp = intent.getFloatExtra("temp", 0f)
        val status = intent.getBooleanExtra("status", false)
        val power = intent.getIntExtra("power", 100)
        val showTemp = this.intent.getBooleanExtra("showTemp",true)
        // A float such as 36.5 is shown as "36.5". It is overwritten below when showTemp is false.
        this.findViewById<TextView>(R.id.activity_temp_down_finish_temp).setText(temp.toString())
        if (Constants.YD_INSIDE_AD_LIMIT ) {
            val native = findViewById<FrameLayout>(R.id.activity_temp_down_finish_adcontiner)
            ADNHelper.showBigImage(native,
                TempDownAdShower(
                    this
                )
            )
        }
        // When showTemp is false, the icon is hidden and the temperature text is replaced by the
        // finished message.
        if(showTemp) {
            this.findViewById<TextView>(R.id.activity_temp_down_finish_temp_icon).visibility = View.VISIBLE
        }else{
            this.findViewById<TextView>(R.id.activity_temp_down_finish_temp_icon).visibility = View.GONE
            this.findViewById<TextView>(R.id.activity_temp_down_finish_temp).setText(
                this.getString(
                    R.string.finish_down_temp
                )
            )
        }

        // 充电状态，电池剩余
        this.findViewById<TextView>(R.id.activity_temp_down_finish_battery_status)
            .setText(this.getString( if (status) R.string.charging_status_yes
            else R.string.charging_status_no
        ))

        // The percent sign is appended before formatting, for example power 80 passes "80%" into
        // power_left.
        this.findViewById<TextView>(R.id.activity_temp_down_finish_battery_left)
            .setText(this.getString(R.string.power_left,"$power%"))
    }
}
