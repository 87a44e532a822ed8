/*
 * Reports the outcome of one interstitial ad load to the caller's callbacks. It registers the ad
 * in the AdManager's interstitialAds under its key as soon as loading succeeds. onCached only
 * signals that caching finished. Failures log the SDK error and load info, then reach onFailure as
 * an ApiException carrying the key and the error.
 */
package com.quamevo.libs.sdk.ads

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.ApiException

class InterstitialLoadCallback(
    private val adManager: AdManager,
    private val key: String,
    private val ad: GMInterstitialFullAd,
    private val onFailure: ((Exception) -> Unit)?,
    private val onLoad: (() -> Unit)?,
    private val onCached: (() -> Unit)?
) : GMInterstitialFullAdLoadCallback {
    override fun onInterstitialFullAdLoad() {
        AdKeyStore.logError("load Interstitial ad success " + ad.isReady)
        AdKeyStore.logError("Interstitial ad loadinfos: " + ad.getAdLoadInfoList())
        // Unlike full video ads, registration happens at load rather than on cache, so the ad can
        // be found before its media is cached.
        adManager.interstitialAds.put(key, ad)
        onLoad?.invoke()
    }

    override fun onInterstitialFullCached() {
        AdKeyStore.logError("Interstitial ad onFullCached....缓存成功！")
        onCached?.invoke()
    }

    override fun onInterstitialFullLoadFail(adError: AdError) {
        AdKeyStore.logError("load Interstitial ad error :  " + key + " " + adError.code + ", " + adError.message)
        AdKeyStore.logError("Interstitial ad loadinfos: " + key + ad.getAdLoadInfoList())
        onFailure?.invoke(ApiException("$key $adError"))
    }
}
