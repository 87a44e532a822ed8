package com.daldevel.newclean.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.DailySignActivity
import com.daldevel.newclean.activity.DailyTaskActivity
import com.daldevel.newclean.activity.RiceActivity
import com.daldevel.newclean.activity.ShareActivity
import com.daldevel.newclean.activity.SleepActivity
import com.daldevel.newclean.activity.WifiTaskActivity
import com.zenronix.http.CoinInfo
import com.zenronix.reward.GetMoneyActivity

/**
 * The task centre tab: the coin totals MainActivity hands over, and the coin tasks, each opening
 * its screen.
 */
class TaskCenterFragment : BaseFragment() {
    var coinInfo: CoinInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_task_center_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(
            Triple(R.id.task_center_item_daily_sign, R.string.task_center_daily_sign, DailySignActivity::class.java),
            Triple(R.id.task_center_item_daily_task, R.string.task_center_daily_task, DailyTaskActivity::class.java),
            Triple(R.id.task_center_item_rice, R.string.task_center_rice, RiceActivity::class.java),
            Triple(R.id.task_center_item_sleep, R.string.task_center_sleep, SleepActivity::class.java),
            Triple(R.id.task_center_item_wifi, R.string.task_center_wifi, WifiTaskActivity::class.java),
            Triple(R.id.task_center_item_share, R.string.task_center_share, ShareActivity::class.java)
        ).forEach { (item, title, screen) ->
            bindItem(this, view.findViewById(item), R.mipmap.ic_task_center, getString(title), null, 0, null, 0, 0,
                { _: View -> startActivity(Intent(requireContext(), screen)) }, 0xF8, null)
        }
        bindItem(this, view.findViewById(R.id.task_center_item_withdraw), R.mipmap.ic_task_center,
            getString(R.string.task_center_withdraw), null, 0, null, 0, 0, { _: View ->
                coinInfo?.let {
                    GetMoneyActivity.start(requireContext(), it.info.total_coin_num, it.info.total_money.toString(), "", it.cnf.withdraw_coin)
                }
            }, 0xF8, null)
        updateTotals()
    }

    fun updateTotals() {
        val info = coinInfo?.info ?: return
        view?.findViewById<TextView>(R.id.task_center_coin_total)?.text =
            getString(R.string.task_center_coins, info.total_coin_num, info.total_money)
    }
}
