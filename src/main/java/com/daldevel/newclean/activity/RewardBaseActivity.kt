/*
 * Provides a base activity for reward screens. It fetches the user's coin data, runs rewarded
 * video ads and shows the coin and sign-in dialogs. When a video launched through watchRewardVideo
 * succeeds, its callback hands off to reportCoin, which runs ReportCoinCoroutine on the main
 * thread. When it fails, the callback either calls onSubsidyRewardResult or shows the failure
 * dialog. loadCoinInfo stores the server response in coinInfo and then calls the open hook
 * loadInfoSucceed, while updateCoinInfo copies totals from ownCoin into coinInfo.
 */
package com.daldevel.newclean.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import app.action.report.ActionReporter
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.DeviceUtil
import com.daldevel.commonlib.DisplayUtil
import com.daldevel.commonlib.HttpUtils
import com.daldevel.commonlib.LogUtils
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.zenronix.http.CoinInfo
import com.zenronix.http.OwnCoin
import com.zenronix.reward.GetMoneyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class RewardBaseActivity : BaseActivity() {

    /**
     * No method here assigns it; while it is null the coin dialog falls back to default figures
     * and updateCoinInfo writes zeros.
     */
    var ownCoin: OwnCoin? = null
    /**
     * Set only by loadCoinInfo here; while it or its info is null, watchVideoToWithdraw opens
     * nothing and updateCoinInfo changes nothing.
     */
    var coinInfo: CoinInfo? = null

    /**
     * Created on first use and then reused, so each showCoinDialog call resets the content view
     * and listeners on the same dialog instance.
     */
    val dialog: AppCompatDialog by lazy { CoinDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADNHelper.preloadInspireVideo(this)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity; a null response or
     * any nonzero code leaves coinInfo as it was and skips loadInfoSucceed, and exceptions are
     * only logged.
     */
    fun loadCoinInfo() {
        val aid = DeviceUtil.getAid(this)
        val oaid = BaseApp.instance.OAID
        lifecycleScope.launch {
            try {
                val response = com.zenronix.http.HttpUtils.getApiService().getCoinInfo(
                    getString(
                        R.string.PRODUCT
                    ), aid, oaid)
                if (response == null || response.code != 0) {
                    return@launch
                }
                coinInfo = response.data
                loadInfoSucceed()
            } catch (e: Exception) {
                LogUtils.e(msg = e.localizedMessage ?: "")
            }
        }
    }

    /**
     * Hook called right after coinInfo is replaced by a successful response; empty here so
     * subclasses can refresh their views.
     */
    open fun loadInfoSucceed() {

    }

    /**
     * 上报事件，每个事件只上报一次
     */
    fun reportEvent(event: String) {
        // The preference mark is written only after the request returns without throwing, so a
        // failed report is tried again on the next call with the same event.
        if (SharedPreferenceHelper.getEventStatus(event)) return
        MainScope().launch {
            val imei = DeviceUtil.getImei(this@RewardBaseActivity)
            val oaid = BaseApp.instance.OAID
            val aid = DeviceUtil.getAid(this@RewardBaseActivity)
            try {
                HttpUtils.getApiService().reportGDT(
                    imei, oaid, aid, event, Constants.PRODUCT).await()

                ActionReporter.getInstance(applicationContext).logAction("VIEW_CONTENT", null)

                SharedPreferenceHelper.putEventStatus(event)
            } catch (e: Exception) {
                // 上报失败时忽略
            }
        }
    }
    /**
     * 显示视频奖励弹窗
     * @param success 是否领取成功
     */
    fun showCoinDialog(success: Boolean) {
        dialog.apply {
            setContentView(R.layout.dialog_congratulation_coin_layout)
            window?.apply {
                setGravity(Gravity.CENTER)
                // Uses the full screen height instead of wrapping content, so the transparent
                // window covers the whole screen.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.screenHeight)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            findViewById<View>(R.id.dialog_congratulation_close)?.setOnClickListener {
                dismiss()
            }


            findViewById<TextView>(R.id.dialog_congratulation_coin_num)?.run {
                // `success` true means the reward was received, so it shows the coin count; false
                // shows the "play to the end" failure text.
                text = if (success) {
                    "获得${ownCoin?.coin_num}金币"
                } else {
                    "领取失败，要完整播放才可以哦"
                }
                textSize = if (success) 34f else 20f

            }
            findViewById<TextView>(R.id.dialog_congratulation_coin_hint)?.run {
                text = "当前待领取金币${ownCoin?.coin_num ?: 3000}≈${ownCoin?.money ?: 0.3}元"
            }

            // The non-null assertion throws if the inflated layout lacks this container.
            val container = findViewById<ViewGroup>(R.id.dialog_congratulation_ad_container)!!
            ADNHelper.showBigImage(container)
            // Dismisses first, then launches a new video tagged doubleReward; only that video's
            // success sends the id through reportCoin.
            findViewById<TextView>(R.id.dialog_congratulation_video_reward_btn)?.setOnClickListener {
                dismiss()
                watchRewardVideo("doubleReward");
            }
            // Showing a dialog on a destroyed activity's window fails, so show is skipped in that
            // case.
            if (!isDestroyed)
                show()

        }


    }

    /**
     * 显示签到成功弹窗
     * @param day 连续签到天数
     */
    open fun showSignDialog(day: Int) {
        // Builds a new dialog on each call; with cancelable false, back presses and outside taps
        // do not close it, only its two buttons do.
        AppCompatDialog(this).apply {
            setContentView(R.layout.sign_dialog_layout)
            findViewById<TextView>(R.id.sign_dialog_title).text = getString(R.string.continuous_sign_day, day)
            findViewById<TextView>(R.id.sign_dialog_subtitle).text = getString(R.string.sign_300_subtitle)
            window?.apply {
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(false)
            findViewById<ImageView>(R.id.sign_dialog_close).setOnClickListener {
                dismiss()
            }

            // Starts a video tagged sign before dismissing; the sign reward reaches reportCoin
            // only when that video's callback reports success.
            findViewById<TextView>(R.id.sign_get_bt).setOnClickListener {
                this@RewardBaseActivity.watchRewardVideo("sign")
                dismiss()

            }
            if (!isDestroyed)
                show()

            // Runs after show, and also when show was skipped for a destroyed activity.
            val signContainer = findViewById<FrameLayout>(R.id.sign_ad_container)
            ADNHelper.showLImgRText(
                signContainer
            )

        }

    }
    /**
     * Called by watchRewardVideo with false, false when a subsidy_eat video fails; empty here for
     * subclasses.
     */
    open fun onSubsidyRewardResult(isSuccess: Boolean = true,adClick: Boolean = false) {

    }
    fun watchVideoToWithdraw() {
        // The callback ignores success and msg, so GetMoneyActivity opens after any outcome as
        // long as coinInfo.info exists; the assertion requires cnf.withdraw_coin to be present.
        ADNHelper.launchInspireVideo(this) { success, msg ->

            coinInfo?.info?.run {
                GetMoneyActivity.start(
                    this@RewardBaseActivity,total_coin_num,
                    total_money.toString(),
                    "",coinInfo?.cnf?.withdraw_coin!!)
            }
        }
        // Preloads the next video right after launching this one so a later call has one ready.
        ADNHelper.preloadInspireVideo(this)

    }
    /**
     * Writes 0f and 0 when ownCoin is null; nothing changes when coinInfo or its info is null.
     */
    open fun updateCoinInfo(type: String) {
        coinInfo?.info?.total_money = ownCoin?.total_money ?: 0f
        coinInfo?.info?.total_coin_num = ownCoin?.total_coin_num ?: 0

    }

    @JvmOverloads
    fun watchRewardVideo(coinRaceId: String? = null, adClick: Boolean = false,type:String = "watch_video") {
        // The returned value only gates the play counting below, while the callback's success
        // chooses between reporting coins and the failure path.
        val success = ADNHelper.launchInspireVideo(this) { success, msg ->
            if (success == true) {
                reportCoin(coinRaceId, adClick,type)
            } else {
                if ("subsidy_eat".equals(type)){
                    onSubsidyRewardResult(false,false)
                }else{
                    showCoinDialog(false)
                }
            }
        }
        ADNHelper.preloadInspireVideo(this)
        if (success) {
            reportEvent("play")
            // Counts each launch that returned true: a stored 2 becomes 3 and fires key_act1, a
            // later 4 does not, and reportEvent drops it anyway if already sent.
            val videoPlayNum = SharedPreferenceHelper.getVideoPlayNum() + 1
            SharedPreferenceHelper.setVideoPlayNum(videoPlayNum)
            if (videoPlayNum == 3) {
                reportEvent("key_act1")
            }
        }
    }

    @JvmOverloads
    fun reportCoin(coinRaceId: String? = null, adClick: Boolean = false,type:String = "watch_video") {
        val aid = DeviceUtil.getAid(this)
        val oaid = BaseApp.instance.OAID
        // Runs on Dispatchers.Main inside lifecycleScope, so the report stops if the activity is
        // destroyed; ReportCoinCoroutine receives this activity with type, ids and adClick.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = ReportCoinCoroutine(type, this, aid, oaid, coinRaceId, adClick)
        )
    }
    var callback: (()->Unit)? = null
    companion object{
        const val DEFAULT_FLAG = 0
    }
}
