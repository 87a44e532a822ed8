package com.daldevel.newclean.activity

import android.os.Bundle
import android.os.CountDownTimer

import app.ui.listener.OutMemoryClickListener
import app.ui.listener.OutMemoryRewardClickListener

import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.BaseVMActivity
import com.daldevel.commonlib.BaseViewModel
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityOutMemoryBinding

import kotlin.jvm.internal.Ref

class OutMemoryActivity : BaseVMActivity<ActivityOutMemoryBinding, BaseViewModel>(R.layout.activity_out_memory) {
    var countDownTimer: CountDownTimer? = null
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.onActivityCreate(intent)
        dataBinding.desText.text = "内存占用超过${(68..78).random()}%"
        ADNHelper.preloadInspireVideo(this@OutMemoryActivity)

        // Shared mutable flag the reward listener sets when the video completes; starts false.
        val isVideoCompleted = Ref.BooleanRef()
        dataBinding.closeButton.setOnClickListener(OutMemoryRewardClickListener(isVideoCompleted, this@OutMemoryActivity))

        dataBinding.speedText.setOnClickListener(OutMemoryClickListener(this))

        // Counts 3 seconds in 1s ticks, showing roughly 3s then 2s then 1s (integer division),
        // then auto-clicks the speed button.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                dataBinding.speedText.text = "立即加速(${millisUntilFinished/1000}s)"
            }

            override fun onFinish() {
                dataBinding.speedText.performClick()
            }
        }.start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.abc_fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so onFinish cannot click a view of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
