package com.daldevel.newclean.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue

import app.ui.listener.OutLowBatteryCloseListener
import app.ui.listener.OutLowBatteryDeeplinkListener
import app.ui.listener.OutLowBatteryFakeSaveListener

import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.BaseVMActivity
import com.daldevel.commonlib.BaseViewModel
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityLowPowerBinding

class OutLowBatteryActivity : BaseVMActivity<ActivityLowPowerBinding, BaseViewModel>(R.layout.activity_low_power) {
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.onActivityCreate(intent)
        // Null when the extra is absent, which then displays as "null%".
        val battery = intent.extras?.getInt("battery")
        dataBinding.cleanButton.setText(getString(R.string.low_battery_percent, "${battery}%"))

        dataBinding.batteryPercentText.setOnClickListener(OutLowBatteryFakeSaveListener(this))

        val adContainer = dataBinding.adContainer
        ADNHelper.showOutBigImage(adContainer, {
            // 10dp 转 px
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            dataBinding.adContainer.setPadding(padding, padding, padding, padding)
        })

        dataBinding.exitCloseButton.setOnClickListener(OutLowBatteryCloseListener(this))
        dataBinding.cleanButton.setOnClickListener(OutLowBatteryDeeplinkListener(this))
    }
}
