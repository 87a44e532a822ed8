package com.daldevel.newclean.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.ui.listener.DailyTaskCleanClick
import app.ui.listener.DailyTaskDay01Listener
import app.ui.listener.DailyTaskDay02Listener
import app.ui.listener.DailyTaskDay03Listener
import app.ui.listener.DailyTaskDay04Listener
import app.ui.listener.DailyTaskDay05Listener
import app.ui.listener.DailyTaskDay06Listener
import app.ui.listener.DailyTaskDay07Listener
import app.ui.listener.DailyTaskNetworkClick
import app.ui.listener.DailyTaskRulesDialogListener
import app.ui.listener.DailyTaskSeeAgainHideListener
import app.ui.listener.DailyTaskSeeAgainVideoListener
import app.ui.listener.DailyTaskTempClick
import app.ui.listener.DialogDismissClickListener
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.BatteryReceiver
import com.daldevel.newclean.R

/**
 * The daily tasks: days 1, 2, 6 and 7 are won with a reward video, after which the "see again"
 * panel offers one more; days 3 to 5 open the task dialog (clean, speed test, cool down). Shows the
 * coin balance from the coin server.
 */
class DailyTaskActivity : RewardBaseActivity() {
    /** When the clean task last started a clean; DailyTaskCleanAction runs one at most every two minutes. */
    var lastCleanTime = 0L
    /** When the cool-down task last opened its page; DailyTaskTempClick opens it at most once a minute. */
    var lastCoolDownTime = 0L
    /** The battery state the cool-down task passes on. */
    val batteryReceiver = BatteryReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_task)
        initTitleBar(findViewById(R.id.daily_task_title_bar), getString(R.string.daily_task_title), true, true, false, R.color.colorPrimary, null)
        findViewById<View>(R.id.day01).setOnClickListener(DailyTaskDay01Listener(this))
        findViewById<View>(R.id.day02).setOnClickListener(DailyTaskDay02Listener(this))
        findViewById<View>(R.id.day03).setOnClickListener(DailyTaskDay03Listener(this))
        findViewById<View>(R.id.day04).setOnClickListener(DailyTaskDay04Listener(this))
        findViewById<View>(R.id.day05).setOnClickListener(DailyTaskDay05Listener(this))
        findViewById<View>(R.id.day06).setOnClickListener(DailyTaskDay06Listener(this))
        findViewById<View>(R.id.day07).setOnClickListener(DailyTaskDay07Listener(this))
        findViewById<View>(R.id.daily_task_rules).setOnClickListener(DailyTaskRulesDialogListener(this))
        findViewById<View>(R.id.see_again_close).setOnClickListener(DailyTaskSeeAgainHideListener(this))
        findViewById<View>(R.id.see_again_video).setOnClickListener(DailyTaskSeeAgainVideoListener(this))
        ADNHelper.showBigImage(findViewById(R.id.daily_task_ad_container))
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        loadCoinInfo()
    }

    override fun onDestroy() {
        unregisterReceiver(batteryReceiver)
        super.onDestroy()
    }

    override fun loadInfoSucceed() {
        showCoins()
    }

    override fun updateCoinInfo(type: String) {
        super.updateCoinInfo(type)
        showCoins()
    }

    private fun showCoins() {
        findViewById<TextView>(R.id.daily_task_coin).text =
            getString(R.string.daily_task_coin, coinInfo?.info?.total_coin_num ?: 0)
    }

    /** A video day: plays the reward video and offers one more afterwards. */
    fun onDayClicked() {
        showVideo()
        findViewById<View>(R.id.see_again_layout).visibility = View.VISIBLE
    }

    /** A task day: offers the clean, speed-test and cool-down tasks. */
    fun showTaskDialog() {
        val dialog = AppCompatDialog(this)
        dialog.setContentView(R.layout.dialog_daily_task)
        dialog.findViewById<View>(R.id.daily_task_dialog_close)?.setOnClickListener(DialogDismissClickListener(dialog))
        dialog.findViewById<View>(R.id.daily_task_clean)?.setOnClickListener(DailyTaskCleanClick(this))
        dialog.findViewById<View>(R.id.daily_task_network)?.setOnClickListener(DailyTaskNetworkClick(this))
        dialog.findViewById<View>(R.id.daily_task_temp)?.setOnClickListener(DailyTaskTempClick(this))
        dialog.show()
    }

    fun showVideo() {
        watchRewardVideo()
    }
}
