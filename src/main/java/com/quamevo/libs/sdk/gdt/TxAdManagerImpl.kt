/*
 * Implements NativeAdLoader on the GDT SDK. Native ads are loaded by suspending until
 * NativeAdLoadListener resumes with the result. Splash ads are fetched and shown in a given
 * container, with results mapped by SplashResultListener. The reward and full-screen video paths
 * create the SDK ad, hand it and the shared flags to a listener through Ref holders, and start
 * loading, leaving showing and reporting to that listener.
 */
package com.quamevo.libs.sdk.gdt

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.qq.e.ads.cfg.BrowserType
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.managers.GDTADManager
import com.quamevo.libs.ILibs
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class TxAdManagerImpl : NativeAdLoader {

    /**
     * Suspends until the listener resumes the continuation with the array of ads, or with null
     * when there is no ad; count is passed unchanged to loadData.
     */
    override suspend fun loadNativeAds(context: Context, posId: String, count: Int): Array<NativeUnifiedADData>? = suspendCoroutine {
        NativeUnifiedAD(context, posId, NativeAdLoadListener(it)).apply {
            setVideoPlayPolicy(1)
            setVideoADContainerRender(1)
            setMinVideoDuration(3)
            setMaxVideoDuration(60)
            setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm)
            setBrowserType(BrowserType.Default)
        }.loadData(count)
    }

    override fun loadSplash(
        activity: Activity,
        key: String,
        container: ViewGroup,
        success: (ILibs.SdkSplashResult) -> Unit,
        onFailure: ((Throwable) -> Unit)?
    ) {
        // fetchAndShowIn loads the ad and places it in container in one call, so no separate show
        // step follows.
        SplashAD(activity, key, SplashResultListener(success, onFailure), 3000).fetchAndShowIn(container)
    }

    override fun showInterstitial(
        activity: Activity,
        key: String,
        onExposed: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        onExposed?.invoke()
    }

    override fun showRewardVideo(
        host: Activity,
        key: String,
        onOpened: (() -> Unit)?,
        onClosed: ((videoComplete: Boolean) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        // 监听器需要读写这两个状态，因此以引用形式共享
        val videoComplete = Ref.BooleanRef()
        // The holder exists before the ad so that the listener, which the constructor needs, can
        // reach the ad later when onADReceive fires.
        val ad = Ref.ObjectRef<UnifiedInterstitialAD>()
        ad.element = UnifiedInterstitialAD(
            host,
            key,
            InterstitialAdListener(onOpened, onClosed, videoComplete, ad, onError, host)
        )
        // All options are set before loadFullScreenAD, the last call, so the load starts with them
        // in place.
        ad.element.apply {
            setVideoPlayPolicy(1)
            val ops = VideoOption.Builder()
                .setAutoPlayMuted(false) //自动播放时不静音
                .setNeedProgressBar(true) //显示视频进度条
                .setEnableUserControl(true) //开启视频用户控制
                .setAutoPlayPolicy(1) //自动播放策略
                .setEnableDetailPage(true) //开启视频点击跳转详情页
                .setDetailPageMuted(false) //视频详情页不静音
                .build()
            setVideoOption(ops)
            setMinVideoDuration(5)
            setMaxVideoDuration(60)
            loadFullScreenAD()
        }
    }

    override fun showVideoAd(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        startObtainAfterClose: Boolean,
        onFailure: ((errCode: Int, msg: String, adType: String) -> Unit)?,
        onExposed: (() -> Unit)?,
        onResult: ((videoComplete: Boolean, reward: Boolean) -> Unit)?
    ): Boolean {
        // Uses the same Ref pattern as showRewardVideo: the listener shows the ad on load and
        // reads the flags on close.
        val videoComplete = Ref.BooleanRef()
        val reward = Ref.BooleanRef()
        val ad = Ref.ObjectRef<RewardVideoAD>()
        ad.element = RewardVideoAD(
            activity,
            key,
            RewardVideoListener(reward, finishOnClose, activity, onResult, videoComplete, startObtainAfterClose, ad),
            true
        )
        ad.element.loadAD()
        // Returns true as soon as loading starts, before the ad loads or fails.
        return true
    }

    override fun init(application: Application, appId: String): Boolean = GDTADManager.getInstance().initWith(application, appId)

}
