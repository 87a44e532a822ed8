/*
 * Drives one GDT unified interstitial ad in full-screen mode. Once the SDK reports the ad
 * received, it attaches a media listener and shows the ad over host. The videoComplete flag shared
 * with the caller records a finished video, and on close onClosed receives that flag. Load
 * failures and playback errors both reach onError as an AdvertLaunchException carrying the SDK
 * code and message.
 */
package com.quamevo.libs.sdk.gdt

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.quamevo.libs.sdk.AdvertLaunchException
import kotlin.jvm.internal.Ref

class InterstitialAdListener(
    private val onOpened: (() -> Unit)?,
    private val onClosed: ((videoComplete: Boolean) -> Unit)?,
    private val videoComplete: Ref.BooleanRef,
    private val ad: Ref.ObjectRef<UnifiedInterstitialAD>,
    private val onError: ((Throwable) -> Unit)?,
    private val host: Activity,
) : UnifiedInterstitialADListener {
    override fun onADReceive() {
        // The ad is read through the shared reference filled in by its creator, so it must be set
        // before the SDK calls back; while it is null, nothing is attached or shown.
        ad.element?.setMediaListener(object : UnifiedInterstitialMediaListener {
            override fun onVideoInit() = Unit
            override fun onVideoLoading() = Unit
            override fun onVideoReady(videoDuration: Long) = Unit

            override fun onVideoComplete() {
                videoComplete.element = true
            }

            override fun onVideoPageOpen() = Unit
            override fun onVideoPause() = Unit
            override fun onVideoStart() = Unit
            override fun onVideoPageClose() = Unit
            override fun onVideoError(e: AdError?) {
                onError?.invoke(AdvertLaunchException("播放广点通全屏视频广告失败，SDK 反馈的错误码为：${e?.errorCode}，错误信息为：${e?.errorMsg}！！"))
            }
        })
        ad.element?.showFullScreenAD(host)
    }

    override fun onVideoCached() = Unit
    override fun onADExposure() = Unit
    override fun onADClicked() = Unit
    override fun onADLeftApplication() = Unit

    override fun onADOpened() {
        onOpened?.invoke()
    }

    override fun onADClosed() {
        onClosed?.invoke(videoComplete.element)
    }

    override fun onRenderSuccess() = Unit
    override fun onRenderFail() = Unit

    override fun onNoAD(e: AdError?) {
        onError?.invoke(AdvertLaunchException("加载广点通全屏视频广告失败，SDK 反馈的错误码为：${e?.errorCode}，错误信息为：${e?.errorMsg}！！"))
    }
}
