/*
 * Wraps the com.bytedance.msdk mediation SDK behind AdService. Ads are loaded per string key, kept
 * in key-indexed maps on the manager, and shown later by looking the same key up again. A reward
 * video loaded by showInterstitial becomes usable by showVideoAd only after it is cached into
 * rewardAds. MobrainTemplateCallback reads native express ads from nativeAds and renders one into
 * a container. When no ad is stored or rendering fails, it falls back to showNativeAd, which posts
 * a NativeExpressLoader onto the container. The nested listener classes turn SDK playback events
 * into the caller's onShow, onClick and onClose lambdas, tracking completion and reward flags
 * separately for each show.
 */
package com.quamevo.libs.sdk.ads

import android.app.Activity
import android.content.ContextWrapper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.ILibs
import com.quamevo.libs.api.ApiException
import com.quamevo.libs.api.UnusableResponseException

class AdManager : AdService {
    /**
     * Reward videos keyed by ad unit key. Within this class the map is written only by
     * onRewardVideoCached and read only by showVideoAd, which also checks isReady before using an
     * entry.
     */
    @JvmField
    val rewardAds: MutableMap<String, GMRewardAd> = HashMap()
    @JvmField
    var interstitialAds: MutableMap<String, GMInterstitialFullAd> = HashMap()
    @JvmField
    val fullVideoAds: MutableMap<String, GMFullVideoAd> = HashMap()
    /**
     * Looked up by key in MobrainTemplateCallback.run. A missing entry sends that run into the
     * showNativeAd fallback instead of rendering anything.
     */
    @JvmField
    val nativeAds: MutableMap<String, GMNativeAd> = HashMap()

    override fun loadSplash(
        activity: Activity,
        key: String,
        container: ViewGroup,
        onSuccess: (ILibs.SdkSplashResult) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
    }

    /**
     * Despite its name, this loads a reward video ad and shows nothing itself. Success is reported
     * through onLoaded and failure through onError, and the loaded ad is left in rewardAds for a
     * later showVideoAd call with the same key.
     */
    override fun showInterstitial(
        activity: Activity,
        key: String,
        onLoaded: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        // A fresh ad object is created on each call and captured by the callback below, so the
        // cached handler stores this exact instance under key.
        val ad = GMRewardAd(activity, key)
        // The slot asks for a muted video at volume 0, a reward of 3 under the name given below,
        // and SurfaceView playback. It passes the device's Settings.Secure ANDROID_ID as the user
        // ID. The GDT and Baidu options are built straight from GMAdOptionUtil with no further
        // settings.
        ad.loadAd(
            GMAdSlotRewardVideo.Builder()
                .setMuted(true).setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setUserID(
                    Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                )
                //使用SurfaceView播放视频广告
                .setUseSurfaceView(true)
                .setOrientation(1)
                .build(), object :
                GMRewardedAdLoadCallback {
                // On load failure this logs the SDK error code, message and per-network load info,
                // then reports an ApiException carrying the key and the error text. Nothing is put
                // into rewardAds on this path.
                override fun onRewardVideoLoadFail(adError: AdError) {
                    AdKeyStore.logError("$key load RewardVideo ad error : " + adError.code + ", " + adError.message)
                    //获取广告平台加载信息以供问题排查参考
                    ad?.apply {
                        AdKeyStore.logError("$key reward ad loadinfos: $adLoadInfoList")
                    }
                    onError?.invoke(ApiException("$key $adError"))
                }

                // Logs whether the ad is already ready plus the per-network load info, then
                // signals success to the caller.
                override fun onRewardVideoAdLoad() {
                    AdKeyStore.logError("$key load RewardVideo ad success ${ad.isReady}")
                    //获取广告平台加载信息以供问题排查参考
                    ad?.apply {
                        AdKeyStore.logError("reward ad loadinfos: $adLoadInfoList")
                    }
                    onLoaded?.invoke()
                }

                override fun onRewardVideoCached() {
                    AdKeyStore.logError("$key onRewardVideoCached....缓存成功" + ad.isReady)
                    // Only this callback stores the ad, so showVideoAd finds nothing for this key
                    // until caching has finished, even if onLoaded already fired. A later load
                    // with the same key replaces the stored ad.
                    rewardAds[key] = ad
                }
            }
        )
    }

    override fun showRewardVideo(
        host: Activity,
        key: String,
        onLoaded: (() -> Unit)?,
        onClose: ((Boolean) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
    }

    /**
     * Renders the native express ad stored under key in adManager.nativeAds into adContainer and
     * wires its click, show, render and dislike events to the given lambdas. It adds and removes
     * views, so it has to run on the thread that owns adContainer.
     */
    class MobrainTemplateCallback(
        private val container: ViewGroup,
        private val adManager: AdManager,
        private val key: String,
        private val onClick: (() -> Unit)?,
        private val onShow: ((Int, String, String) -> Unit)?,
        private val onError: ((Throwable) -> Unit)?,
        private val adContainer: ViewGroup,
        private val onLoaded: ((View) -> Unit)?,
        private val onDismiss: (() -> Unit)?
    ) : Runnable {
        override fun run() {
            val ad = adManager.nativeAds[key]
            // With no stored ad, onError is reported first and showNativeAd is still attempted for
            // the same key. A caller can therefore see an error followed later by onLoaded.
            if (ad == null) {
                onError?.invoke(UnusableResponseException("无预加载信息流内容"))
                adManager.showNativeAd(
                    adContainer,
                    key,
                    onLoaded,
                    onError,
                    onClick,
                    onShow,
                    onDismiss
                )
                AdKeyStore.logError("$key 暂无mobrain可用信息流，请等待缓存加载或者重新调用 preloadTemplateAd 刷新")
            } else {
                AdKeyStore.logError("预加载 mobrainad NetworkRitId ${ad.adNetworkRitId}" + ";adNetworkPlatformId ${ad.adNetworkPlatformId};preEcpm${ad.preEcpm} ")
                // The listener is attached before render() below, so the render result for this ad
                // reaches these handlers.
                ad.setNativeAdListener(object : GMNativeExpressAdListener {
                    override fun onAdClick() {
                        onClick?.invoke()
                    }

                    override fun onAdShow() {
                        onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
                    }

                    // A render failure takes the same path as a missing ad: the message is
                    // reported, then showNativeAd is asked to fill the slot for this key.
                    override fun onRenderFail(
                        view: View?,
                        msg: String,
                        code: Int
                    ) {
                        onError?.invoke(UnusableResponseException(msg))
                        // 填充下一个模板广告作为广告位填充
                        adManager.showNativeAd(
                            adContainer,
                            key,
                            onLoaded,
                            onError,
                            onClick,
                            onShow,
                            onDismiss
                        )
                    }

                    override fun onRenderSuccess(
                        width: Float,
                        height: Float
                    ) {
                        // Only a non-null expressView replaces the container content; when it is
                        // null, nothing is added and onLoaded is not called.
                        val view = ad.expressView
                        if (view != null) {
                            // Existing children are cleared first so that repeated renders into
                            // the same container do not stack views.
                            adContainer.removeAllViews()
                            adContainer.setBackgroundResource(android.R.color.white)
                            adContainer.addView(view)
                            onLoaded?.invoke(view)
                        }
                    }
                })
                // The dislike dialog is given the Activity found by walking the container's
                // context chain with findActivity. That can be null when no Activity wraps the
                // container's context.
                if (ad.hasDislike()) {
                    ad.setDislikeCallback(adContainer.findActivity(), object : TTDislikeCallback {
                        override fun onShow() {}
                        override fun onSelected(pos: Int, value: String?) {
                            // Picking a dislike reason hands removal to onDismiss when one is
                            // given. Otherwise the container is hidden with GONE, so it no longer
                            // takes layout space.
                            if (onDismiss != null) {
                                onDismiss.invoke()
                            } else {
                                adContainer.visibility = View.GONE
                            }
                        }

                        override fun onCancel() {}
                        override fun onRefuse() {}
                    })
                }
                // Starts rendering; the outcome arrives in onRenderSuccess or onRenderFail above.
                ad.render()
            }
        }
    }

    /**
     * Queues a NativeExpressLoader on container with View.post, so the work runs later on the
     * container's UI thread rather than inside the caller. The container is passed as both its
     * first and third argument. MobrainTemplateCallback uses this as its fallback, passing its own
     * adContainer.
     */
    fun showNativeAd(
        container: ViewGroup,
        key: String,
        onLoaded: ((View) -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        onClick: (() -> Unit)?,
        onShow: ((Int, String, String) -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        container.post(
            NativeExpressLoader(
                container,
                this,
                container,
                key,
                onError,
                onClick,
                onShow,
                onLoaded,
                onDismiss
            )
        )
    }

    /**
     * Returns true once a ready ad is found under key and its listener is set. A missing entry or
     * an ad whose isReady is false both go to the else branch and return false. Shown ads are not
     * removed from rewardAds here.
     */
    override fun showVideoAd(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        autoShow: Boolean,
        onShow: ((Int, String, String) -> Unit)?,
        onClick: (() -> Unit)?,
        onClose: ((Boolean, Boolean) -> Unit)?
    ): Boolean {
        // Both flags start false and are copied by value into the listener's own vars, so updates
        // made during playback never flow back to these locals.
        var videoCompleted = false
        var rewardVerified = false
        val ad = rewardAds[key]
        if (ad?.isReady == true) {
            ad.setRewardAdListener(
                RewardListener(
                    ad,
                    onShow,
                    key,
                    onClose,
                    onClick,
                    finishOnClose,
                    activity,
                    videoCompleted,
                    rewardVerified
                )
            )
            // When the activity is already destroyed, showRewardAd is skipped but true is still
            // returned below.
            if (!activity.isDestroyed) {
                ad.showRewardAd(activity)
            }
            return true
        } else {
            AdKeyStore.logError("$key 暂无mobrain可用激励视频广告，请等待缓存加载或者重新调用 preloadInspireVideo 刷新")
        }
        return false
    }

    /**
     * Each show builds a new listener, so the two flags start from whatever values showVideoAd
     * passed in.
     */
    class RewardListener(
        private val ad: GMRewardAd,
        private val onShow: ((Int, String, String) -> Unit)?,
        private val key: String,
        private val onClose: ((Boolean, Boolean) -> Unit)?,
        private val onClick: (() -> Unit)?,
        private val finishOnClose: Boolean,
        private val activity: Activity,
        private var videoCompleted: Boolean,
        private var rewardVerified: Boolean
    ) : GMRewardedAdListener {
        override fun onRewardedAdShow() {
            onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
        }


        /**
         * A click forwards to onClick and, when finishOnClose is set, also finishes the host
         * activity while the ad is still open.
         */
        override fun onRewardClick() {
            AdKeyStore.logError("$key mobrain激励视频广告点击")
            onClick?.invoke()
            if (finishOnClose) activity.finish()
        }

        /**
         * Only marks the reward here; the result reaches the caller later through
         * onRewardedAdClosed.
         */
        override fun onRewardVerify(rewardItem: RewardItem) {
            //奖励校验回调
            AdKeyStore.logError("$key mobrain激励视频广告获取激励")
            rewardVerified = true
        }

        /**
         * A show failure reports (false, false) whatever the flags hold, and it does not finish
         * the activity.
         */
        override fun onRewardedAdShowFail(adError: AdError) {
            AdKeyStore.logError("$key mobrain激励视频展示失败 $adError")
            onClose?.invoke(false, false)
        }

        /**
         * Reports the flags gathered during this show. For example, a video watched to the end and
         * then verified gives (true, true), while one skipped before completion with no reward
         * gives (false, false).
         */
        override fun onRewardedAdClosed() {
            AdKeyStore.logError("$key mobrain激励视频广告关闭")
            onClose?.invoke(videoCompleted, rewardVerified)
            if (finishOnClose) activity.finish()
        }

        override fun onVideoComplete() {
            AdKeyStore.logError("$key mobrain激励视频广告播放完成")
            videoCompleted = true
        }

        override fun onVideoError() {
            AdKeyStore.logError("$key mobrain激励视频广告播放出错")
            // A playback error may finish the activity, but it does not call onClose.
            if (finishOnClose) activity.finish()
        }

        override fun onSkippedVideo() {
            AdKeyStore.logError("$key mobrain激励视频广告跳过")
        }

    }

    /**
     * Interstitial-full listener that follows the RewardListener pattern: onVideoComplete and
     * onRewardVerify set the two flags, a show failure reports (false, false), and closing reports
     * the flags.
     */
    class MobrainInterstitialCallback(
        private val ad: GMInterstitialFullAd,
        private val key: String,
        private val onShow: ((Int, String, String) -> Unit)?,
        private val onClose: ((Boolean, Boolean) -> Unit)?,
        private val onClick: (() -> Unit)?,
        private var videoCompleted: Boolean,
        private var rewardVerified: Boolean,
        private val activity: Activity
    ) : GMInterstitialFullAdListener {
        override fun onInterstitialFullShow() {
            AdKeyStore.logError("mobrain插屏广告 onInterstitialFullShow $key")
            onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
        }

        override fun onInterstitialFullShowFail(error: AdError) {
            AdKeyStore.logError("mobrain插屏广告 onInterstitialFullShowFail $key $error")
            onClose?.invoke(false, false)
        }

        override fun onInterstitialFullClick() {
            AdKeyStore.logError("mobrain插屏广告 onInterstitialFullClick")
            onClick?.invoke()
        }


        override fun onInterstitialFullClosed() {
            AdKeyStore.logError("mobrain插屏广告 onInterstitialFullClosed")
            // Reports the flags as they stand at close, starting from the constructor values. With
            // false initial flags and neither completion nor verification, the result is (false,
            // false).
            onClose?.invoke(videoCompleted, rewardVerified)
        }

        override fun onAdOpened() {
            AdKeyStore.logError("mobrain插屏广告 onAdOpened")
        }

        override fun onAdLeftApplication() {
            AdKeyStore.logError("mobrain插屏广告onAdLeftApplication")
        }

        override fun onVideoComplete() {
            AdKeyStore.logError("mobrain插屏广告 onVideoComplete")
            videoCompleted = true
        }

        override fun onVideoError() {
            AdKeyStore.logError("mobrain插屏广告 onVideoError")
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            //奖励校验回调
            AdKeyStore.logError("$key mobrain插屏广告广告获取激励onRewardVerify")
            rewardVerified = true
        }

        override fun onSkippedVideo() {
            AdKeyStore.logError("mobrain插屏广告 onSkippedVideo")
        }

    }

    /**
     * Full-video listener with a single flag. onVideoComplete sets videoCompleted, which is what
     * onFullVideoAdClosed passes to onClose, while onRewardVerify only logs, so a reward never
     * changes the reported result.
     */
    class MobrainFullVideoCallback(
        private val ad: GMFullVideoAd,
        private val onShow: ((Int, String, String) -> Unit)?,
        private val key: String,
        private val onClose: ((Boolean) -> Unit)?,
        private val onClick: (() -> Unit)?,
        private var videoCompleted: Boolean,
        private val activity: Activity?
    ) : GMFullVideoAdListener {
        override fun onFullVideoAdShow() {
            onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
        }

        override fun onFullVideoAdShowFail(adError: AdError) {
            AdKeyStore.logError("$key mobrain全屏视频展示失败 $adError")
            // A show failure always reports false, even if the flag was already set.
            onClose?.invoke(false)
        }


        override fun onFullVideoAdClick() {
            AdKeyStore.logError("$key mobrain全屏视频广告点击")
            onClick?.invoke()
        }

        override fun onFullVideoAdClosed() {
            AdKeyStore.logError("$key mobrain全屏视频广告关闭")
            onClose?.invoke(videoCompleted)
        }

        override fun onVideoComplete() {
            AdKeyStore.logError("$key mobrain全屏视频广告播放完成")
            videoCompleted = true
        }

        override fun onVideoError() {
            AdKeyStore.logError("$key mobrain全屏视频广告播放出错")
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            AdKeyStore.logError("$key mobrain全屏视频reward:$rewardItem")
        }

        override fun onSkippedVideo() {
            AdKeyStore.logError("$key mobrain全屏视频广告跳过")
        }
    }

    companion object {
        /**
         * Follows the ContextWrapper chain through baseContext until it meets an Activity. A view
         * inflated with a ContextThemeWrapper around an Activity resolves in two steps. A chain
         * that ends in a context that is not a wrapper, as with the application context, returns
         * null.
         */
        @JvmStatic
        fun View.findActivity(): Activity? {
            var context = this.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
    }
}
