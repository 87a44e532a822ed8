/*
 * Drives a two-second animation from 0 to 510 through the alpha listener, then closes by clicking
 * the line image itself.
 */
package com.daldevel.newclean.activity

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.core.animation.doOnEnd
import app.ui.listener.OutRocketAlphaListener
import app.ui.listener.OutRocketCloseListener
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.BaseVMActivity
import com.daldevel.commonlib.BaseViewModel
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityOutRocketBinding

/** The Wi-Fi speed-up: the rocket's line fades in over two seconds, then the screen closes. */
class OutRocketActivity : BaseVMActivity<ActivityOutRocketBinding, BaseViewModel>(R.layout.activity_out_rocket) {
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.onActivityCreate(intent)
        dataBinding.lineImage.setOnClickListener(OutRocketCloseListener(this))
        ValueAnimator.ofFloat(0f, 510f).apply {
            duration = 2000L
            // Each frame goes to the alpha listener, which is given this activity.
            addUpdateListener(OutRocketAlphaListener(this@OutRocketActivity))
            // performClick runs the line image's click listener, so the animation's end and a tap
            // take the same path.
            doOnEnd { dataBinding.lineImage.performClick() }
        }.start()
    }
}
