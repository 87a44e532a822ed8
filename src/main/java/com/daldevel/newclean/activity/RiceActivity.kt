/*
 * Shows a meal-subsidy reward screen built on RewardBaseActivity. onCreate wires the close, claim,
 * watch-video and meal-clock views to listener objects that receive this activity, then starts
 * RiceMealLoader in lifecycleScope. onSubsidyRewardResult reveals one of three result layouts,
 * some with an ad container, and hands closing to separate listeners. mealInfo is a public JVM
 * field that other classes can read or set directly. bindTaskItem fills one task row's title,
 * subtitle, claim state and coin count.
 */
package com.daldevel.newclean.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.daldevel.commonlib.ADNHelper
import com.daldevel.newclean.R
import com.zenronix.http.MealInfo
import app.ui.listener.MealDialogClickListener
import app.ui.listener.RiceCoinFailHideClickListener
import app.ui.listener.RiceCoinHideClickListener
import app.ui.listener.RiceCoinSuccHideClickListener
import app.ui.listener.RiceMealLoader
import app.ui.listener.RiceSubsidyClickListener
import app.ui.listener.RiceSubsidyEatClickListener
import kotlinx.coroutines.launch

class RiceActivity : RewardBaseActivity() {
    @JvmField var mealInfo: MealInfo? = null

    /**
     * There are three outcomes: success after an ad shows the success overlay with a close button,
     * success without an ad shows the coin layout plus an ad, and failure shows the fail layout
     * with its own ad and close. Views are only made visible here; hiding them is left to the
     * listeners.
     */
    override fun onSubsidyRewardResult(isSuccess: Boolean, adClick: Boolean) {
        if (isSuccess) {
            if (adClick) {
                val rl1 = findViewById<LinearLayout>(R.id.shit_coin_layout2_succ)
                rl1.visibility = View.VISIBLE
                val ivClose1 = findViewById<ImageView>(R.id.shit_coin_layout2_succ_close)
                ivClose1.setOnClickListener(RiceCoinSuccHideClickListener(this))

            } else {
                val ll = findViewById<LinearLayout>(R.id.shit_coin_layout)
                ll.visibility = View.VISIBLE
                val container = findViewById<FrameLayout>(R.id.shit_ad_container)
                // The ad is rendered into this container after the layout has been made visible.
                ADNHelper.showLImgRText(container)
            }

        } else {
//         失败
            val rl2 = findViewById<LinearLayout>(R.id.shit_coin_layout2_fail)
            rl2.visibility = View.VISIBLE
            val container = findViewById<FrameLayout>(R.id.shit_coin_layout2_fail_ad_container)
            ADNHelper.showLImgRText(container)
            val ivClose2 = findViewById<ImageView>(R.id.shit_coin_layout2_fail_close)
            ivClose2.setOnClickListener(RiceCoinFailHideClickListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rice)
        val titleBar = findViewById<View>(R.id.shit_title_bar)
        initTitleBar(titleBar, "", false, true, true, R.color.colorTransparent, null)
        val close = findViewById<ImageView>(R.id.shit_close_bt)
        close.setOnClickListener(RiceCoinHideClickListener(this))
        val subsidyBt = findViewById<TextView>(R.id.shit_get_coin)
        subsidyBt.setOnClickListener(RiceSubsidyClickListener(this))
        val subsidyEatBt = findViewById<TextView>(R.id.shit_watch_video)
        subsidyEatBt.setOnClickListener(RiceSubsidyEatClickListener(this))
        val mealClock = findViewById<TextView>(R.id.shit_time_clock)
        mealClock.setOnClickListener(MealDialogClickListener(this))
//     获取正餐信息
        lifecycleScope.launch { RiceMealLoader(this@RiceActivity).load() }
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

    /**
     * 绑定view的按钮
     *
     * @param listItem view对象
     * @param title    标题
     * @param subTitle 副标题
     * @param coverNum 领取状态
     * @param coin     所获得的金币
     */
    fun bindTaskItem(
        listItem: View?,
        title: String?,
        subTitle: String?,
        coverNum: Int,
        coin: Int
    ) {
        // listItem must be non-null, since the !! throws otherwise; the later calls rely on the
        // smart cast it gives.
        listItem!!.findViewById<TextView>(R.id.task_item_maintitle).text = title
        listItem.findViewById<TextView>(R.id.task_item_subtitle).text= subTitle
        // Text is reset to black on every bind so a row that earlier showed the gray -1 state does
        // not keep that color.
        listItem.findViewById<TextView>(R.id.task_item_button).setTextColor(Color.BLACK)
        // coverNum -1 means expired (gray), 0 not yet claimed and 1 claimed. Any other value
        // leaves the button text as it was from an earlier bind.
        when (coverNum) {
            -1 -> {
                listItem.findViewById<TextView>(R.id.task_item_button).text=
                    getString(R.string.efficacy)
                listItem.findViewById<TextView>(R.id.task_item_button).setTextColor(Color.GRAY)
            }
            0 -> listItem.findViewById<TextView>(R.id.task_item_button).text =
                getString(R.string.un_get)
            1 -> listItem.findViewById<TextView>(R.id.task_item_button).text = getString(R.string.got)
            else -> {
            }
        }
        // The coin count is shown as a plain number, so 50 becomes "50".
        listItem.findViewById<TextView>(R.id.task_item_coin).text = coin.toString()
        // The button background is cleared to transparent on every bind, whatever the state.
        listItem.findViewById<TextView>(R.id.task_item_button)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
    }

}
