/*
 * Bridges the GDT splash SDK's callbacks to an AbstractSplashActivity. A fresh load is shown
 * through performAdvertReturns, and a click sets the activity's click flag. Presentation reports
 * onAdShow, dismissal calls performJumping, and a load failure passes the SDK's error text to
 * onError.
 */
package com.quamevo.libs.sdk

import android.os.SystemClock
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.quamevo.libs.AdKeyStore

class GdtSplashListener(activity: AbstractSplashActivity) : HandlerHolder<SplashAD>(activity), SplashADListener {
    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(expireTimestamp: Long) {
        activity.apply {
            // The ad is shown only while the clock is still before expireTimestamp; otherwise only
            // an error is logged.
            if (SystemClock.elapsedRealtime() < expireTimestamp) {
                performAdvertReturns { handler.showAd(it) }
            } else {
                AdKeyStore.logError("广点通开屏广告已过期！！")
            }
        }
    }

    override fun onADClicked() {
        activity.isSplashAdvertClick = true
    }

    override fun onADPresent() {
        activity.onAdShow()
    }

    override fun onADDismissed() {
        activity.performJumping()
    }

    override fun onNoAD(adError: AdError) {
        activity.onError(adError.errorMsg)
    }
}
