/*
 * Shows the result screen after a clean or charge action, with an optional big ad, one of two
 * promo rows and a size line, all chosen in onCreate from the extras that start packs. backEnabled
 * is shared between onBackPressed and a six-second timer in onCreate, so the timer leaves the page
 * only if the user has not pressed back. Back handling either forwards the same intent to
 * CleanFinishAdActivity2 or finishes, depending on Constants.YD_INSIDE_AD_LIMIT.
 */
package com.daldevel.cleanuilib

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quamevo.libs.Libs
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import app.clean.ui.AdContainerShowAction
import app.clean.ui.ResetFlagAction
import app.clean.ui.StartCleaningAction
import app.clean.ui.OpenRewardActivityAction
import app.clean.ui.BackPressAction
import app.clean.ui.FinishAfterDelayCoroutine
import app.clean.ui.LastBackPress
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CleanFinishAdActivity : BaseActivity() {
    /**
     * Cleared on the first back press and read by the auto-leave timer.
     */
    var backEnabled = true
    companion object {
        /**
         * The extra keys written here must match the strings read back with getBooleanExtra and
         * getStringExtra in onCreate.
         */
        fun start(context: Context, size: String?, fromCleanGarbage:Boolean = false,noGrabage:Boolean = false,fromCharge :Boolean = false) {
            context.startActivity(Intent(context, CleanFinishAdActivity::class.java).apply {
                putExtra("size", size)
                putExtra("fromCleanGarbage", fromCleanGarbage)
                putExtra("fromCharge", fromCharge)
                putExtra("noGrabage", noGrabage)
            })
        }
    }

    override fun onBackPressed() {
        // This is cleared before anything else, so the timer in onCreate never calls onBackPressed
        // a second time after a manual press.
        backEnabled = false
        if(Constants.YD_INSIDE_AD_LIMIT)
        {
            // The incoming intent is reused with a new target, so all four extras reach
            // CleanFinishAdActivity2. finish then removes this screen from the back stack.
            intent.setComponent(ComponentName(this, CleanFinishAdActivity2::class.java))
            startActivity(intent)
            finish()
        }
        else {
            val fromCleanGarbage = intent.getBooleanExtra("fromCleanGarbage", false)
            // Ignore repeated back presses within one second
            if (System.currentTimeMillis() - LastBackPress.time >= 1000) {
                // The time is stamped before any work. For example, presses at 5000 ms and 5600 ms
                // differ by 600, which is under 1000, so the second press does nothing.
                LastBackPress.time = System.currentTimeMillis()
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo

                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    if (Constants.YD_INSIDE_AD_LIMIT ) {
                        val cls = classLoader.loadClass("com.daldevel.newclean.activity.WonderfulActivity")
                        startActivity(Intent(this, cls))
                    } else {
                        finish()
                    }

                } else {
                    finish()
                }
                // This runs in lifecycleScope, so the coroutine is cancelled if this activity is
                // destroyed first.
                lifecycleScope.launch { FinishAfterDelayCoroutine(this@CleanFinishAdActivity).run() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_finish_ad)

        val libs = Libs.obtain(this)
        // The big ad is requested only when isLimitsAllow returns true for YD_INSIDE_AD. Its show
        // and reset callbacks are bound to this activity.
        if (libs.isLimitsAllow(null, Constants.YD_INSIDE_AD)) {
            ADNHelper.showBigImage(
                findViewById(R.id.cleanuilib_clean_finish_adcontiner),
                AdContainerShowAction(this),null, ResetFlagAction(this)
            )
        }


        // The video is preloaded on every visit, whichever row is shown.
        ADNHelper.preloadInspireVideo(this)
        val fromCleanGarbage = intent.getBooleanExtra("fromCleanGarbage", false)
        val fromCharge = intent.getBooleanExtra("fromCharge", false)
        // Either flag selects the speed-up row; otherwise the video row is used.
        if (fromCleanGarbage || fromCharge) {
            findViewById<View>(R.id.cleanuilib_clean_finish_item_speed_now).visibility = View.VISIBLE
            findViewById<View>(R.id.cleanuilib_clean_finish_item_video).visibility = View.GONE
            bindItemView(
                findViewById(R.id.cleanuilib_clean_finish_item_speed_now),
                R.mipmap.ic_shoujijiasu3sw,
                getString(R.string.phone_speed_release_memory),
                getString(R.string.click_phone_speed),
                onItemClick = StartCleaningAction(this)
            )
            // This title can still be replaced below when a non-empty size extra is present. For
            // example, fromCharge=true with size "12MB" ends with clean_finish_text as the title.
            if (fromCharge) {
                findViewById<TextView>(R.id.cleanuilib_clean_finish_title).text = getString(R.string.has_cut_charge)

            }
        } else {
            findViewById<View>(R.id.cleanuilib_clean_finish_item_speed_now).visibility = View.GONE
            findViewById<View>(R.id.cleanuilib_clean_finish_item_video).visibility = View.VISIBLE
            // Although the row was set VISIBLE just above, defVisibility GONE inside bindItemView
            // runs later and wins, so the video row and its container both end up hidden.
            bindItemView(
                findViewById(R.id.cleanuilib_clean_finish_item_video),
                R.mipmap.ic_hongbao2w1,
                getString(R.string.video_redpack_main_title),
                getString(R.string.video_redpack_sub_title),
                defVisibility = View.GONE,
                onItemClick = OpenRewardActivityAction(this)
            )
            findViewById<LinearLayout>(R.id.cleanuilib_clean_finish_item_ll).visibility = View.GONE
        }
        val size = intent.getStringExtra("size")
        // With a null or empty size, the info text and title keep whatever the layout defines.
        if(size != null && size != "")
        {
            findViewById<TextView>(R.id.cleanuilib_clean_finish_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.cleanuilib_clean_finish_info).text =
                getString(R.string.size_garbage, size)
            findViewById<TextView>(R.id.cleanuilib_clean_finish_title).text =
                getString(R.string.clean_finish_text)
        }

        bindTitleBar(findViewById(R.id.cleanuilib_clean_finish_back),getString(R.string.more_beauty),
            backClick = BackPressAction(this)
        )
        // Leave the page automatically after six seconds unless back was already pressed
        lifecycleScope.launch {
            // The timer is cancelled with the lifecycle scope if the activity is destroyed before
            // six seconds pass.
            delay(6000L)
            if(backEnabled) {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
