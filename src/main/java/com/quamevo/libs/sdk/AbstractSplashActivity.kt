/*
 * Runs a countdown and loads one splash advert at the same time, then opens the destination
 * activity once. onCreate calls onCountingDown, which starts the timer and then picks one ad
 * source: GroMore when isMoBrain, otherwise GDT or Pangle chosen by isGDT when isKey, or a server
 * config lookup that names the SDK and slot. performAdvertReturns marks the ad as shown and hands
 * over the content container, and performJumping leaves the screen. The flags isCountDownFinished
 * and isSplashAdvertShown decide whether the timer or the ad wins, and a click followed by onPause
 * and onResume holds the jump until the user comes back.
 */
package com.quamevo.libs.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.splash.SplashAD
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.Libs
import com.quamevo.libs.api.entities.ips.IpAdConf
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * position is the slot id given to the SDKs or to the config lookup; timeout and interval are in
 * milliseconds for the CountDownTimer, so the defaults give a 5 s countdown that ticks each
 * second.
 */
@Keep
abstract class AbstractSplashActivity @Keep constructor(
    @Keep private val position: String,
    @Keep private val destination: Class<out Activity>,
    @Keep private val isKey: Boolean = true,
    @Keep private val isGDT: Boolean = false,
    @Keep private val isMoBrain: Boolean = false,
    @Keep private val timeout: Long = 5000,
    @Keep private val interval: Long = 1 * 1000
) : AppCompatActivity() {
    private companion object {
        /**
         * Load timeout passed to every ad request, separate from the countdown timeout.
         */
        private const val DEFAULT_TIMEOUT = 3000
    }

    /**
     * Set only when the timer ends before any ad was shown; after that, performAdvertReturns
     * ignores a late ad.
     */
    private var isCountDownFinished: Boolean = false
    /**
     * Once true, the end of the timer no longer jumps, so leaving is left to performJumping.
     */
    private var isSplashAdvertShown: Boolean = false
    /**
     * Set in onPause only after a click; with isSplashAdvertClick it blocks performJumping and
     * lets onResume do the jump.
     */
    private var isSplashClickWaiting: Boolean = false

    internal var isSplashAdvertClick: Boolean = false

    /**
     * Kept so that onPause and onDestroy can cancel the timer before its onFinish fires.
     */
    private var mCountDownTimer: CountDownTimer? = null

    // Guarantees that the jump to the destination happens only once
    private val mJumpLock = AtomicBoolean()

    /**
     * The first caller wins; later calls from the timer, the ad path or onResume do nothing.
     */
    private fun doJumpLock(intent: Intent) {
        if (!mJumpLock.get()) {
            mJumpLock.set(true)
            onJump(intent)
        }
    }

    /**
     * Empty hook for subclasses; the defaults apply when a caller passes no details.
     */
    open fun onAdShow(
        code: Int = -2,
        message: String? = "-2",
        extra: String? = "-2"
    ) {
    }

    open fun onAdClicked() {
        AdKeyStore.logDebug("开屏广告点击了")
    }

    /**
     * The timer starts first so the screen is left even if no ad answers. Branch order matters:
     * isMoBrain takes priority over isKey and isGDT, so isKey=true, isGDT=true and isMoBrain=false
     * loads a GDT ad.
     */
    @Keep
    open fun onCountingDown() {
        object : CountDownTimer(timeout, interval) {
            override fun onTick(l: Long) {
                // Remaining milliseconds are rounded to whole seconds, for example 4600 becomes 5
                // and 4400 becomes 4.
                this@AbstractSplashActivity.onTick((l / 1000f).roundToInt())
            }

            override fun onFinish() {
                // An ad already on screen owns the exit, so the timer ending does nothing.
                if (isSplashAdvertShown)
                    return

                // Set before jumping so that a late ad is not shown over the closing screen.
                isCountDownFinished = true
                performJumping()
            }
        }.apply {
            mCountDownTimer = this
            start()
        }

        if (isMoBrain) {
            val splashListener = GroMoreSplashListener(this)
            GMSplashAd(this, position).run {
                // The listener gets the ad object before the request starts.
                splashListener.setHandler(this)
                loadAd(GMAdSlotSplash.Builder().apply {
                    setImageAdSize(1080, 1920)
                    setTimeOut(DEFAULT_TIMEOUT)
                    setSplashButtonType(1)
                    setDownloadType(1)
                }.build(), splashListener)
            }

            // Returning here keeps a second request from also going to Pangle or GDT.
            return
        }

        if (isKey) {
            if (isGDT) {
                val splashListener = GdtSplashListener(this)
                SplashAD(this, position, splashListener, DEFAULT_TIMEOUT).run {
                    splashListener.setHandler(this)
                    // fetchAdOnly loads the ad without displaying it.
                    fetchAdOnly()
                }

                return
            }

            TTAdSdk.getAdManager().createAdNative(this)
                .loadSplashAd(
                    AdSlot.Builder().setCodeId(position).apply {
                        setSupportDeepLink(true)
                        setImageAcceptedSize(1080, 1920)
                    }.build(), PangleSplashListener(this), DEFAULT_TIMEOUT
                )
        } else {
            // The SDK and slot key come from the server config for position, and the callback
            // treats conf as IpAdConf.Sdk.
            Libs.obtain(this).fetchIpAdConf(position, { conf ->
                val sdk = conf as IpAdConf.Sdk

                when (val type = sdk.type) {
                    IpAdConf.Sdk.Type.SPL_TTT -> {
                        TTAdSdk.getAdManager().createAdNative(this)
                            .loadSplashAd(
                                AdSlot.Builder().setCodeId(sdk.key).apply {
                                    setSupportDeepLink(true)
                                    setImageAcceptedSize(1080, 1920)
                                }.build(), PangleSplashListener(this@AbstractSplashActivity), DEFAULT_TIMEOUT
                            )
                    }
                    IpAdConf.Sdk.Type.SPL_GDT -> {
                        val splashListener = GdtSplashListener(this@AbstractSplashActivity)
                        SplashAD(this@AbstractSplashActivity, sdk.key, splashListener, DEFAULT_TIMEOUT).run {
                            splashListener.setHandler(this)
                            fetchAdOnly()
                        }
                    }
                    else -> AdKeyStore.logDebug("不支持的开屏广告类型：$type")
                }
            }, {
                AdKeyStore.logDebug("获取开屏广告配置失败：${it}！！")
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        onCountingDown()
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from jumping after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }

        super.onDestroy()
    }

    open fun onError(msg: String) {
        AdKeyStore.logDebug("开屏广告加载失败：$msg")
    }

    @Keep
    open fun onJump(intent: Intent) {
        startActivity(intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back is consumed, so the user cannot leave before the jump.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        // After an ad click, wait for the user to come back before jumping
        if (isSplashAdvertClick) {
            isSplashClickWaiting = true

            if (mCountDownTimer != null) {
                mCountDownTimer?.cancel()
                mCountDownTimer = null
            }
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // On return from a clicked ad, the jump happens at once.
        if (isSplashAdvertClick && isSplashClickWaiting) {
            doJumpLock(Intent(this, destination))
        }
    }

    /**
     * Receives the rounded seconds left on each tick.
     */
    open fun onTick(seconds: Int) {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The immersive flags are set again each time the window regains focus.
        if (!hasFocus) return
        window.decorView.run {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Does nothing once the timer has finished. Otherwise it marks the ad as shown, which stops
     * the timer's onFinish from jumping, and passes the activity's content FrameLayout to shown.
     */
    internal inline fun performAdvertReturns(shown: (ViewGroup) -> Unit) {
        if (isCountDownFinished)
            return

        isSplashAdvertShown = true

        val container = findViewById<FrameLayout>(android.R.id.content)

        shown(container)
    }

    fun performJumping() {
        // While a clicked ad has paused the screen, the jump is left to onResume; otherwise it
        // goes through doJumpLock.
        if (isSplashAdvertClick && isSplashClickWaiting)
            return

        doJumpLock(Intent(this, destination))
    }
}
