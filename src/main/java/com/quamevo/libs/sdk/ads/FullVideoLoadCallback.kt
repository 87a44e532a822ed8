/*
 * Reports the outcome of one full-screen video ad load to the caller's callbacks. It registers the
 * ad with the AdManager only once the ad's media is cached, not at load success. Load success only
 * logs and fires onLoad. Failures log the SDK error and load info, then reach onFailure as an
 * ApiException built from the key and the error.
 */
package com.quamevo.libs.sdk.ads

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.ApiException

class FullVideoLoadCallback(
    private val adManager: AdManager,
    private val key: String,
    private val ad: GMFullVideoAd,
    private val onFailure: ((Exception) -> Unit)?,
    private val onLoad: (() -> Unit)?,
    private val onCached: (() -> Unit)?
) : GMFullVideoAdLoadCallback {
    override fun onFullVideoAdLoad() {
        AdKeyStore.logError(key + " load FullVideo ad success " + ad.isReady)
        ad?.let {
            AdKeyStore.logError(key + " FullVideo ad loadinfos: " + ad.getAdLoadInfoList())
        }
        onLoad?.invoke()
    }

    override fun onFullVideoCached() {
        AdKeyStore.logError(key + " onFullVideoCached....缓存成功" + ad.isReady)
        // Storing here rather than in onFullVideoAdLoad means a lookup in fullVideoAds finds an ad
        // only after its cache step has finished.
        adManager.fullVideoAds.put(key, ad)
        onCached?.invoke()
    }

    override fun onFullVideoLoadFail(adError: AdError) {
        AdKeyStore.logError(key + " load FullVideo ad error : " + adError.code + ", " + adError.message)
        ad?.let {
            AdKeyStore.logError(key + " FullVideo ad loadinfos: " + ad.getAdLoadInfoList())
        }
        onFailure?.invoke(ApiException("$key $adError"))
    }
}
