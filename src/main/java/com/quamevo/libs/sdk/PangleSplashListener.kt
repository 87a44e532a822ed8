/*
 * Adapts Pangle splash loading to an AbstractSplashActivity. A loaded ad gets an interaction
 * listener, and its splashView is added to the container the activity supplies through
 * performAdvertReturns. Skip and timer end both call performJumping, load errors pass only their
 * message to onError, and onTimeout does nothing.
 */
package com.quamevo.libs.sdk

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.quamevo.libs.AdKeyStore

class PangleSplashListener(activity: AbstractSplashActivity) : HandlerHolder<TTSplashAd>(activity), TTAdNative.SplashAdListener {

    override fun onSplashAdLoad(ttSplashAd: TTSplashAd?) {
        // A null ad is logged and dropped, and the activity hears nothing from this callback.
        if (ttSplashAd == null) {
            AdKeyStore.logError("获取到空的头条开屏广告！！")
            return
        }
        ttSplashAd.apply {
            setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    activity.isSplashAdvertClick = true
                }

                override fun onAdShow(view: View?, type: Int) {
                    activity.onAdShow()
                }

                override fun onAdSkip() {
                    activity.performJumping()
                }

                override fun onAdTimeOver() {
                    activity.performJumping()
                }
            })
            activity.performAdvertReturns {
                it.addView(splashView)
            }
        }
    }

    override fun onTimeout() {
    }

    override fun onError(errorCode: Int, message: String) {
        activity.onError(message)
    }
}
