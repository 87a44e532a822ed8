/*
 * Shows the power-saving layout, waits two seconds, then opens the clean-finish page with
 * isFromClean false and closes itself.
 */
package com.daldevel.newclean.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.daldevel.commonlib.ActivityUtils
import com.daldevel.commonlib.BaseVMActivity
import com.daldevel.commonlib.BaseViewModel
import com.daldevel.newclean.R
import com.daldevel.newclean.databinding.ActivityFakeSavePowerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Power saving from the low-battery pop-up: after two seconds the finish page tells of it. */
class FakeSavePowerActivity : BaseVMActivity<ActivityFakeSavePowerBinding, BaseViewModel>(R.layout.activity_fake_save_power) {
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.onActivityCreate(intent)
        // The wait runs in lifecycleScope, so if the activity is destroyed first the coroutine is
        // cancelled and the finish page never opens.
        lifecycleScope.launch {
            delay(2000L)
            startActivity(Intent(this@FakeSavePowerActivity, FakeCleanFinishActivity::class.java).putExtra("isFromClean", false))
            // Closing right after the start keeps this screen out of the back stack.
            finish()
        }
    }
}
