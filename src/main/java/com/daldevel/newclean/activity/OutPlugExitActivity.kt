/*
 * Fills the unplugged-charger screen from one moment's clock and the last battery broadcast, then
 * hooks up the slider and the clean button and preloads the reward video.
 */
package com.daldevel.newclean.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import app.ui.listener.OutPlugExitDeeplinkListener
import app.ui.listener.OutPlugExitSwipeListener
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.BaseVMActivity
import com.daldevel.commonlib.BaseViewModel
import com.daldevel.commonlib.Constants
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityPowerBinding
import com.zenronix.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shown when the charger is pulled: time, date, battery level, a clean button and a slider whose
 * right swipe plays a video.
 */
class OutPlugExitActivity : BaseVMActivity<ActivityPowerBinding, BaseViewModel>(R.layout.activity_power) {
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.onActivityCreate(intent)
        val now = Date()
        // Time and date share one Date, so both show the same instant; the date pattern ends in
        // two spaces.
        dataBinding.setCurrentTime(SimpleDateFormat("HH:mm", Locale.CHINA).format(now))
        dataBinding.setCurrentDate(SimpleDateFormat("MM月dd日  ", Locale.CHINA).format(now))
        dataBinding.setCurrentWeek(DateUtil.getCurrentWeek())
        // A null receiver only returns the last sticky battery broadcast, so nothing stays
        // registered; the result is null if there is none.
        val battery = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // The raw EXTRA_LEVEL gets a percent sign, e.g. 57 shows as 57%; a missing broadcast or
        // extra shows 100%.
        dataBinding.setCurrentBattery("${battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?: 100}%")
        dataBinding.setIsPower(false)

        // Each FloatRef is a fresh mutable box handed to the swipe listener.
        dataBinding.unlockScreenBtn.setOnTouchListener(OutPlugExitSwipeListener(Ref.FloatRef(), Ref.FloatRef(), this))
        dataBinding.cleanNow.setOnClickListener(OutPlugExitDeeplinkListener(this))
        // the video the swipe plays
        ADNHelper.preloadFullVideo(this, Constants.POS_MB_REWARD_VIDEO)
    }
}
