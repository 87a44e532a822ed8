/*
 * Caches preloaded Kuaishou reward-video ads by slot key and plays them on demand.
 * showInterstitial requests one reward video for the key and stores the first result in rewardAds.
 * showVideoAd later reads that entry, so it returns true only after a load for the same key has
 * succeeded and the ad still reports isAdEnable. Played ads are not removed, and a later load for
 * the same key replaces the entry.
 */
package com.quamevo.libs.sdk.kuaishou

import android.app.Activity
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.ILibs
import com.quamevo.libs.api.ApiException

internal class KuaishouAdProvider : AdProvider {
    @JvmField
    val rewardAds: MutableMap<String, KsRewardVideoAd> = HashMap()

    override fun loadSplash(
        activity: Activity,
        key: String,
        container: ViewGroup,
        success: (ILibs.SdkSplashResult) -> Unit,
        onFailure: ((Throwable) -> Unit)?
    ) {
    }

    override fun showRewardVideo(
        host: Activity,
        key: String,
        onResult: (() -> Unit)?,
        onFailure: ((Boolean) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
    }

    override fun showInterstitial(
        activity: Activity,
        key: String,
        onRequested: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        val adScene = KsScene.Builder(java.lang.Long.parseLong(key))
            .screenOrientation(1)
            .build()
        val loadManager = KsAdSDK.getLoadManager()
        loadManager.loadRewardVideoAd(adScene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String) {
                AdKeyStore.logError("预加载快手视频广告请求失败 $key $code $msg")
                onError?.invoke(ApiException("$key $code $msg"))
            }

            // This runs for any result value, so onRequested does not mean an ad was cached, and
            // onError may still be called as well.
            override fun onRequestResult(result: Int) {
                onRequested?.invoke()
            }

            // An empty or null list is reported through onError and leaves any earlier entry for
            // the key in place.
            override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
                AdKeyStore.logError("预加载快手视频广告请求成功 $key")
                // Cache the first ad so it can be shown later by key
                list?.takeIf { it.isNotEmpty() }?.first()?.also {
                    rewardAds[key] = it
                } ?: onError?.invoke(ApiException("Preload null kuaishou inspire video $key!"))
            }
        })
    }

    override fun showVideoAd(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        allowSkip: Boolean,
        onVideoError: ((code: Int, extra: String, key: String) -> Unit)?,
        onShow: (() -> Unit)?,
        onDismiss: ((isPlayComplete: Boolean, isResultReceived: Boolean) -> Unit)?
    ): Boolean {
        // These flags belong to this call and are captured by the listener. The SDK callbacks set
        // them and onPageDismiss reports them; closing after the reward but before the video ends
        // gives onDismiss(false, true).
        var isPlayComplete = false
        var isResultReceived = false
        // also returns the ad, so the != null check is true exactly when a cached, enabled ad was
        // found and shown. A missing or disabled entry falls through to the run block, which
        // returns false.
        return (rewardAds[key]?.takeIf { it.isAdEnable }?.also { ad ->
            ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                override fun onAdClicked() {
                    AdKeyStore.logError("快手激励视频广告点击")
                    if (finishOnClose) {
                        activity.finish()
                    }
                }

                override fun onPageDismiss() {
                    AdKeyStore.logError("快手激励视频广告关闭")
                    onDismiss?.invoke(isPlayComplete, isResultReceived)
                    if (finishOnClose) {
                        activity.finish()
                    }
                }

                override fun onRewardStepVerify(step: Int, status: Int) {
                }

                override fun onRewardVerify() {
                    AdKeyStore.logError("快手激励视频广告获取激励")
                    isResultReceived = true
                }

                override fun onVideoPlayEnd() {
                    AdKeyStore.logError("快手激励视频广告播放完成")
                    isPlayComplete = true
                }

                // A play error only finishes the host when finishOnClose is set; onDismiss is not
                // called from here.
                override fun onVideoPlayError(code: Int, extra: Int) {
                    AdKeyStore.logError("快手激励视频广告播放出错")
                    if (finishOnClose) {
                        activity.finish()
                    }
                }

                override fun onVideoPlayStart() {
                }

                override fun onVideoSkipToEnd(duration: Long) {
                    AdKeyStore.logError("快手激励视频广告跳过")
                }
            })
            ad.showRewardVideoAd(activity, null)
        } != null) || run {
            // No usable cached ad for this key
            AdKeyStore.logError("$key 暂无快手可用激励视频广告，请等待缓存加载或者重新调用 preloadInspireVideo 刷新")
            false
        }
    }
}
