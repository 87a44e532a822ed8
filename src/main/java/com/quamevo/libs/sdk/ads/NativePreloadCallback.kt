/*
 * Handles the result of a native ad preload. On success, the first returned ad is stored in the
 * AdManager's nativeAds under the key and onLoad fires. An empty list or a load error goes to
 * onFailure as an UnusableResponseException. The stored ad is not rendered or given listeners
 * here.
 */
package com.quamevo.libs.sdk.ads

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.UnusableResponseException

class NativePreloadCallback(
    private val adManager: AdManager,
    private val onFailure: ((Exception) -> Unit)?,
    private val key: String,
    private val onLoad: (() -> Unit)?
) : GMNativeAdLoadCallback {
    override fun onAdLoaded(list: MutableList<GMNativeAd>) {
        AdKeyStore.logError("mobrain预加载模板广告数据请求成功")
        //广告请求成功回调
        if (list.isEmpty()) {
            onFailure?.invoke(
                UnusableResponseException(
                    StringBuilder("No any advert for render with key ")
                        .append(key)
                        .append('!')
                        .toString()
                )
            )
            return
        }
        val ad = list[0]
        // Only the first ad is kept; any further ads in the list are dropped.
        adManager.nativeAds[key] = ad
        AdKeyStore.logError("mobrain预加载模板广告数据成功 $key")
        onLoad?.invoke()
    }

    override fun onAdLoadedFail(adError: AdError) {
        AdKeyStore.logError("mobrain预加载模板广告数据请求失败 $key $adError")
        onFailure?.invoke(UnusableResponseException("$key $adError"))
    }
}
