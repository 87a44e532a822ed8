/*
 * Click listener that dismisses the given dialog and checks whether the user's coin total reaches
 * the withdraw threshold. If it does, it fills the activity's shared dialog with the withdraw
 * layout: the earned amount, a big-image ad, a close button and two buttons wired to the reward
 * listeners. That dialog is shown only if the activity is not destroyed, and below the threshold
 * nothing more happens.
 */
package app.ui.listener

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.newclean.activity.RewardBaseActivity
import com.zenronix.R

internal class WithdrawDialogClick(
    private val dialog: AppCompatDialog,
    private val self: RewardBaseActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // Missing coin data counts as zero, and a missing config falls back to a threshold of
        // 3000. For example, 2,500 coins with no config shows nothing.
        val coins = self.ownCoin?.total_coin_num ?: 0
        val required = self.coinInfo?.cnf?.withdraw_coin ?: 3000
        if (coins >= required) {
            val alert = self.dialog
            alert.setContentView(R.layout.dialog_enough_withdraw_layout)
            alert.window?.run {
                setGravity(Gravity.CENTER)
                // Full width, and height is set to the full screen height.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.screenHeight)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            alert.findViewById<View>(R.id.dialog_withdraw_close)?.setOnClickListener(
                DialogDismissClickListener(alert),
            )
            alert.findViewById<TextView>(R.id.dialog_withdraw_money)?.text =
                String.format("您获得%.2f元", self.ownCoin?.total_money)
            // This is force-unwrapped, so a layout without the ad container throws here before the
            // dialog is shown.
            val adContainer = alert.findViewById<ViewGroup>(R.id.dialog_withdraw_ad_container)!!
            ADNHelper.showBigImage(adContainer)
            alert.findViewById<View>(R.id.dialog_withdraw_video_reward_btn)
                ?.setOnClickListener(RewardBaseOkListener(alert, self))
            alert.findViewById<View>(R.id.dialog_withdraw_video_again_btn)
                ?.setOnClickListener(RewardDismissClickListener(alert, self))
            if (!self.isDestroyed) {
                alert.show()
            }
        }
    }
}
