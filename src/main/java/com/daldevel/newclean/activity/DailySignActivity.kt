/*
 * Shows the daily sign-in screen: it loads the sign-in record each time the screen is resumed and
 * loads the coin balance once in onCreate. updateSignInfo fills the binding from a SignIn result.
 * A coin update of type "sign" triggers the sign-in record to be loaded again.
 */
package com.daldevel.newclean.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.quamevo.libs.Libs
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityDailysignBinding
import com.zenronix.http.SignIn
import app.ui.listener.DailySignInfoLoader
import app.ui.listener.DailySignRewardListener
import app.ui.listener.DailySignSubsidyListener

class DailySignActivity : RewardBaseActivity() {
    lateinit var dataBinding: ActivityDailysignBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_dailysign)
        initTitleBar(dataBinding.titleBar, "", true, true, true, R.color.colorTransparent, null)

        // launchWhenResumed holds the load until the activity is in the resumed state.
        lifecycleScope.launchWhenResumed { DailySignInfoLoader(this@DailySignActivity).load() } //请求签到信息
        loadCoinInfo() //账户余额
    }

    /**
     * Left empty, so a successful info load does nothing more in this screen.
     */
    override fun loadInfoSucceed() {
    }


    override fun updateCoinInfo(type: String) {
        super.updateCoinInfo(type)
        if (type == "sign") lifecycleScope.launchWhenResumed { DailySignInfoLoader(this@DailySignActivity).load() } //请求签到信息
    }

    companion object{
        const val DEFAULT_VALUE = 0
        /**
         * Uses activity.dataBinding, so it may only be called after that activity's onCreate has
         * run.
         */
        fun updateSignInfo(activity: DailySignActivity,signIn: SignIn){
            activity.dataBinding.setSignDay(signIn.info.count)
            activity.dataBinding.setSignText(signIn.info.coin_num.toString())
            // The reward listener is set first, and an already-signed day replaces it below,
            // because setOnClickListener keeps only the last listener.
            activity.dataBinding.videoRewardButton.setOnClickListener(DailySignRewardListener(activity))
            if (signIn.is_sign == 1) { //已经签过到
                activity.dataBinding.todaySignText.visibility = View.VISIBLE
                activity.dataBinding.videoRewardText.setText("再看一个获得金币")
                activity.dataBinding.videoRewardButton.setOnClickListener(DailySignSubsidyListener(activity))
            }
            // The big-image ad goes into adContainer only when the YD_INSIDE_AD limit check
            // passes.
            if (Libs.obtain(activity).isLimitsAllow(null, Constants.YD_INSIDE_AD)) {
                ADNHelper.showBigImage(activity.dataBinding.adContainer)
            }
        }
    }

}
