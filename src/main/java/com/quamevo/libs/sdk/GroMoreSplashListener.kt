/*
 * Adapts GroMore splash loading to an AbstractSplashActivity. Only after a successful load does it
 * attach a show listener to handler and then ask the activity for a container to show the ad in,
 * so show events can reach the activity. A load failure goes to onError as the error's string
 * form, and a load timeout is ignored.
 */
package com.quamevo.libs.sdk

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback

class GroMoreSplashListener(activity: AbstractSplashActivity) : HandlerHolder<GMSplashAd>(activity), GMSplashAdLoadCallback {

    override fun onSplashAdLoadSuccess() {
        handler.setAdSplashListener(object : GMSplashAdListener {
            override fun onAdClicked() {
                activity.isSplashAdvertClick = true
                activity.onAdClicked()
            }

            override fun onAdShow() {
                // Besides the show itself, this reports the network platform id, rit id and
                // preEcpm read from handler at that moment.
                activity.onAdShow(handler.adNetworkPlatformId, handler.adNetworkRitId, handler.preEcpm)
            }

            // A failed show, skip and dismiss all end the splash through performJumping.
            override fun onAdShowFail(adError: AdError) {
                activity.performJumping()
            }

            override fun onAdSkip() {
                activity.performJumping()
            }

            override fun onAdDismiss() {
                activity.performJumping()
            }
        })
        activity.performAdvertReturns {
            handler.showAd(it)
        }
    }

    override fun onSplashAdLoadFail(adError: AdError) {
        activity.onError(adError.toString())
    }

    override fun onAdLoadTimeout() {}
}
