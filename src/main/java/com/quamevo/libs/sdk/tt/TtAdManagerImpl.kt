/*
 * Wraps the TTAdSdk ad library behind TtAdManager. init configures the SDK, and each load method
 * builds an AdSlot for a code key and passes it to a new TTAdNative along with one of the nested
 * listener classes. Express ads come back through a suspended coroutine that resumes with the
 * non-null ads or null. Splash, full-screen and reward results reach the caller through lambdas.
 * Reward video takes two steps that must run in order: showInterstitial preloads an ad into
 * rewardAds, and showVideoAd later takes it out and plays it.
 */
package com.quamevo.libs.sdk.tt

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.ILibs
import com.quamevo.libs.api.ApiException
import com.quamevo.libs.sdk.AdvertLaunchException
import com.quamevo.libs.sdk.InspireVideoObtainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * rewardAds is the only state shared between calls. The express slot width is the screen width in
 * dp: for example, 1080 px at density 3.0 gives 360. The slot asks for 3 ads, but
 * NativeExpressLoadCallback passes on only as many non-null ads as the SDK returns.
 */
class TtAdManagerImpl: TtAdManager {
  // 预加载激励视频对象集合
  private val rewardAds: MutableMap<String, TTRewardVideoAd> = mutableMapOf()

  /**
   * 通过CSJ平台Key加载原生模板化广告并获取到其列表
   */
  override suspend fun loadExpressAds(activity: Activity, key: String): Array<TTNativeExpressAd>? =
    suspendCoroutine { continuation ->
      TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
        AdSlot.Builder()
          .setCodeId(key)
          .setSupportDeepLink(true)
          .setExpressViewAcceptedSize(
            activity.resources.displayMetrics.let { it.widthPixels / it.density },
            0f
          )
          .setImageAcceptedSize(640, 320)
          .setAdCount(3)
          .build(),
        NativeExpressLoadCallback(continuation, activity, key)
      )
    }

  /**
   * 通过CSJ平台Key加载开屏广告
   */
  override fun loadSplash(
    activity: Activity, key: String, container: ViewGroup,
    onSuccess: (ILibs.SdkSplashResult) -> Unit, onError: ((Throwable) -> Unit)?
  ): Unit =
    TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
      AdSlot.Builder()
        .setCodeId(key)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .build(),
      SplashLoadCallback(onError, onSuccess, container, key), 3000 /* 超时时间 */
    )

  /**
   * 通过CSJ平台Key预加载激励视频广告并指定预加载成功回调、预加载错误回调
   */
  @SuppressLint("HardwareIds")
  override fun showInterstitial(
    activity: Activity, key: String, onCached: (() -> Unit)?,
    onLoadError: ((Throwable) -> Unit)?) {
    // This call only loads a reward video and shows nothing. The user id is the device's
    // ANDROID_ID, which is why the HardwareIds lint is suppressed. A caller should wait for
    // onCached before calling showVideoAd with the same key.
    TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(AdSlot.Builder()
      .setCodeId(key)
      .setImageAcceptedSize(1080, 1920)
      .setExpressViewAcceptedSize(500f, 500f)
      .setSupportDeepLink(true)
      .setAdCount(1)
      .setUserID(Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID))//用户id
      .setOrientation(1)//设置期望视频播放的方向
      .setMediaExtra(null)
      .build(), object : TTAdNative.RewardVideoAdListener {
      override fun onError(code: Int, message: String?) {
        AdKeyStore.logError("预加载头条激励视频出错：$code: $message！")
        // A null SDK message becomes an empty ApiException message. Nothing is stored for the key,
        // and the SDK code appears only in the log.
        onLoadError?.invoke(ApiException(message ?: ""))
      }

      // A loaded ad is stored under its key, replacing any earlier ad for that key.
      // showVideoAd takes it from there.
      override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // A null ad leaves the map untouched, so an ad preloaded earlier under this key can still
        // be shown.
        if (ad != null) {
          ad.setShowDownLoadBar(true)
          ad.setDownloadListener(RewardDownloadListener())
          rewardAds[key] = ad
        } else onLoadError?.invoke(ApiException("Preload null inspire video!"))
      }
      // Both cached overloads run the same onCached, so the caller gets the signal whichever
      // overload the SDK invokes.
      override fun onRewardVideoCached(ad: TTRewardVideoAd?) = onCached?.invoke() ?: Unit
      override fun onRewardVideoCached() = onCached?.invoke() ?: Unit
    })
  }

  /**
   * 通过CSJ平台Key加载全屏视频广告并指定展示回调、关闭回调、失败回调
   */
  override fun showRewardVideo(
    host: Activity, key: String, onShow: (() -> Unit)?,
    onClose: ((playComplete: Boolean) -> Unit)?, onError: ((Throwable) -> Unit)?): Unit =
    TTAdSdk.getAdManager().createAdNative(host).loadFullScreenVideoAd(
      AdSlot.Builder()
        .setCodeId(key)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setOrientation(1/* 期望视频的播放方向 */)
        .build(),
      FullScreenLoadCallback(onShow, onClose, host, onError)
    )

  /**
   * 初始化头条广告SDK相关信息（通过Context、CSJ分配给开发者的平台APPID、CSJ中配置的APP名称信息进行子系统初始化）
   */
  override fun init(application: Application, appId: String, appName: String) {
    // SdkInitCallback ignores both success and failure, so this method reports nothing back to the
    // caller.
    TTAdSdk.init(
      application,
      TTAdConfig.Builder()
        .appId(appId)
        .appName(appName)
        .paid(false)
        .keywords(null)
        .data(null)
        .titleBarTheme(0)
        .allowShowNotify(true) /* 允许sdk展示通知栏提示 */
        .debug(AdKeyStore.getFlag("LOGOUT")) /* 按LOGOUT开关决定是否输出debug日志 */
        .allowShowPageWhenScreenLock(true) /* 允许在锁屏界面展示广告 */
        .directDownloadNetworkType() /* 允许直接下载的网络状态集合 */
        .useTextureView(false) /* 不使用TextureView控件播放视频 */
        .supportMultiProcess(false) /* 不支持多进程 */
        .asyncInit(true) /* 异步初始化 */
        .customController(PrivacyController()) /* 隐私权限控制 */
        .build(),
      SdkInitCallback()
    )
  }

  /**
   * 展示预加载到内存的头条激励视频广告
   */
  override fun showVideoAd(activity: Activity, key: String,
                                 finishAfter: Boolean, startInspire: Boolean,
                                 onError: ((code: Int, message: String, event: String) -> Unit)?,
                                 onShow: (() -> Unit)?,
                                 onClosed: ((playComplete: Boolean, rewardVerified: Boolean) -> Unit)?
  ): Boolean {
    // 找出激励视频对象，若有，则可展示
    var playComplete = false
    var rewardVerified = false
    // Returns false without calling any callback when no ad was preloaded for this key. A shown ad
    // is taken out, as it plays only once.
    val ad = rewardAds.remove(key) ?: return false
    // The listener must be attached before showRewardVideoAd so that show, skip and close events
    // reach it. It holds activity and may finish it, depending on finishAfter.
    ad.setRewardAdInteractionListener(
      RewardInteractionListener(startInspire, activity, finishAfter,
                                playComplete, onClosed, rewardVerified)
    )
    ad.showRewardVideoAd(activity)
    return true
  }

  /**
   * 隐私权限控制：不提供IMEI、OAID与位置信息
   */
  class PrivacyController: TTCustomController() {
    /**
     * Device identifiers and the location provider are withheld as null. Every boolean permission
     * query below returns true.
     */
    override fun getDevImei(): String? = null
    override fun getDevOaid(): String? = null
    override fun getTTLocation(): LocationProvider? = null
    override fun isCanUseLocation(): Boolean = true
    override fun isCanUsePhoneState(): Boolean = true
    override fun alist(): Boolean = true
    override fun isCanUseWifiState(): Boolean = true
    override fun isCanUseWriteExternal(): Boolean = true
  }

  /**
   * 初始化结果回调
   */
  class SdkInitCallback: TTAdSdk.InitCallback {
    /**
     * Both outcomes are no-ops, so a failed init is neither logged nor passed on.
     */
    override fun fail(code: Int, message: String?) = Unit
    override fun success() = Unit
  }

  /**
   * 激励视频交互监听器
   */
  class RewardInteractionListener(
    private val startInspire: Boolean, private val activity: Activity, private val finishAfter: Boolean,
    private var playComplete: Boolean,
    private val onClosed: ((playComplete: Boolean, rewardVerified: Boolean) -> Unit)?,
    private var rewardVerified: Boolean
  ): TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Set only by onSkippedVideo; onAdClose reads it.
     */
    private var skipped = false
    override fun onAdShow() = Unit
    /**
     * When finishAfter is set, tapping the download bar finishes the host activity before any
     * close event arrives.
     */
    override fun onAdVideoBarClick() = if (finishAfter) activity.finish() else Unit

    /**
     * onClosed is called first. InspireVideoObtainActivity is started before finish(), so it is
     * launched from an activity that is still running; after a skip it was started already.
     */
    override fun onAdClose() {
      // playComplete comes from onVideoComplete and rewardVerified from onRewardVerify. For
      // example, a video watched to the end with a failed verification reports (true, false).
      onClosed?.invoke(playComplete, rewardVerified)
      if (startInspire && !skipped) activity.startActivity(
        Intent(activity, InspireVideoObtainActivity::class.java)
      )
      if (finishAfter) activity.finish()
    }

    /**
     * Never reset, so one listener instance serves exactly one showing.
     */
    override fun onVideoComplete() {
      playComplete = true
    }

    /**
     * On this path onClosed is not called; the caller learns of the error only if the activity
     * finishes.
     */
    override fun onVideoError() {
      AdKeyStore.logError("播放头条激励视频遇到未知的错误！！")
      if (finishAfter) activity.finish()
    }

    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, msg: String?) {
      // amount, name, code and msg are dropped. Only the verified flag is kept, and the latest
      // call wins.
      rewardVerified = verified
    }

    /**
     * A skip opens InspireVideoObtainActivity and finishes the activity at once. playComplete
     * stays false unless onVideoComplete already ran.
     */
    override fun onSkippedVideo() {
      skipped = true
      if (startInspire) activity.startActivity(
        Intent(activity, InspireVideoObtainActivity::class.java)
      )
      if (finishAfter) activity.finish()
    }
  }

  /**
   * 原生模板化加载器
   */
  class NativeExpressLoadCallback(
    private val continuation: Continuation<Array<TTNativeExpressAd>?>,
    private val activity: Activity, private val key: String
  ): TTAdNative.NativeExpressAdListener {
    /** 广告数目 */
    private val adCount = 3
    /**
     * Resuming with null makes loadExpressAds return null instead of throwing.
     */
    override fun onError(code: Int, message: String) {
      AdKeyStore.logError("通过 $key 获取头条的原生模板化广告加载器失败：$code: $message！！")
      continuation.resume(null)
    }

    /**
     * A list [a, null, b] resumes with a two-element array, while a null list or one like [null]
     * resumes with null, so the caller never gets an empty array.
     */
    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd?>?) =
      if (list == null || list.filterNotNull().isEmpty()) continuation.resume(null) else list.filterNotNull().toTypedArray().let {
        continuation.resume(it)
      }
  }

  /**
   * 激励视频下载监听器
   */
  class RewardDownloadListener: TTAppDownloadListener {
    override fun onIdle() = Unit

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
      AdKeyStore.logError("头条激励视频下载 $appName 到 $fileName 失败于 $currBytes/$totalBytes！")
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) = Unit
    override fun onInstalled(fileName: String?, appName: String?) = Unit
  }

  /**
   * 开屏广告加载器
   */
  class SplashLoadCallback(
    private val onError: ((Throwable) -> Unit)?,
    private val onSuccess: (ILibs.SdkSplashResult) -> Unit,
    private val container: ViewGroup, private val key: String
  ): TTAdNative.SplashAdListener {
    /**
     * Holds the last result delivered, and only a repeat of that same result is suppressed. For
     * example, SHOWN, SHOWN, SKIP calls onSuccess twice, with SHOWN then SKIP, and SHOWN, CLICK,
     * SHOWN calls it three times.
     */
    private var splashResult: ILibs.SdkSplashResult? = null

    override fun onError(code: Int, message: String?) {
      AdKeyStore.logError("通过 $key 加载头条的开屏广告出错：$code: $message！！")
      // The Exception carries no code or message. The SDK details appear only in the log line
      // above, and the timeout and null-ad paths behave the same way.
      onError?.invoke(Exception())
    }

    override fun onSplashAdLoad(splashAd: TTSplashAd?) {
      if (splashAd == null) {
        onError?.invoke(Exception())
        return
      }
      splashAd.setSplashInteractionListener(object: TTSplashAd.AdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
          if (splashResult != ILibs.SdkSplashResult.CLICK) {
            // onSuccess runs before splashResult is updated, so if onSuccess throws, the result is
            // not recorded and the next identical event delivers it again.
            onSuccess(ILibs.SdkSplashResult.CLICK).also {
              splashResult = ILibs.SdkSplashResult.CLICK
            }
          }
        }

        override fun onAdShow(view: View?, type: Int) {
          if (splashResult != ILibs.SdkSplashResult.SHOWN) {
            onSuccess(ILibs.SdkSplashResult.SHOWN).also {
              splashResult = ILibs.SdkSplashResult.SHOWN
            }
          }
        }

        override fun onAdSkip() {
          if (splashResult != ILibs.SdkSplashResult.SKIP) {
            onSuccess(ILibs.SdkSplashResult.SKIP).also {
              splashResult = ILibs.SdkSplashResult.SKIP
            }
          }
        }

        override fun onAdTimeOver() {
          if (splashResult != ILibs.SdkSplashResult.OVER) {
            onSuccess(ILibs.SdkSplashResult.OVER).also {
              splashResult = ILibs.SdkSplashResult.OVER
            }
          }
        }
      })
      // Download progress is ignored; only failures are logged.
      splashAd.setDownloadListener(SplashDownloadListener())
      // The container is cleared first so the splash view is its only child. The interaction
      // listener was attached above, before the view goes on screen.
      container.removeAllViews()
      container.addView(splashAd.splashView)
    }

    override fun onTimeout() {
      AdKeyStore.logError("通过 $key 加载头条的开屏广告超时！！")
      onError?.invoke(Exception())
    }

    /**
     * 开屏广告下载监听
     */
    class SplashDownloadListener: TTAppDownloadListener {
      override fun onIdle() = Unit

      override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

      override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

      override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        AdKeyStore.logError("头条的开屏广告下载名为 $appName 的文件 $fileName 出错在进度 $currBytes/$totalBytes！!")
      }

      override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) = Unit
      override fun onInstalled(fileName: String?, appName: String?) = Unit
    }
  }

  /**
   * 全屏视频加载器
   */
  class FullScreenLoadCallback(
    private val onShow: (() -> Unit)?,
    private val onClose: ((playComplete: Boolean) -> Unit)?,
    private val activity: Activity,
    private val onError: ((Throwable) -> Unit)?
  ): TTAdNative.FullScreenVideoAdListener {
    /**
     * Set only by onVideoComplete and passed to onClose, so a skipped video closes with false.
     */
    private var videoCompleted = false
    private var fullScreenAd: TTFullScreenVideoAd? = null
    /**
     * The SDK code and message are wrapped into AdvertLaunchException. Unlike the other load
     * errors, this one is not written to AdKeyStore.logError.
     */
    override fun onError(code: Int, message: String?) =
      onError?.invoke(
        AdvertLaunchException("播放头条全屏视频广告失败，SDK 反馈的错误码为：$code，错误信息为：$message！！")
      ) ?: Unit

    /**
     * apply attaches the listener before the ad is stored. A null ad leaves fullScreenAd null, so
     * the cached callbacks show nothing and onError is not called.
     */
    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
      fullScreenAd = ad?.apply {
        setFullScreenVideoAdInteractionListener(object: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
          override fun onAdShow(): Unit = onShow?.invoke() ?: Unit
          override fun onVideoComplete() {
            videoCompleted = true
          }

          override fun onAdClose(): Unit = onClose?.invoke(videoCompleted) ?: Unit
          override fun onAdVideoBarClick() = Unit
          override fun onSkippedVideo() = Unit
        })
      }
      ad?.setShowDownLoadBar(true)
      ad?.setDownloadListener(FullScreenDownloadListener())
    }

    /**
     * Showing waits for the cache signal rather than the load. It uses the host activity given to
     * showRewardVideo.
     */
    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) =
      fullScreenAd?.showFullScreenVideoAd(activity) ?: Unit

    override fun onFullScreenVideoCached() =
      fullScreenAd?.showFullScreenVideoAd(activity) ?: Unit

    /**
     * 头条全屏视频广告下载监听器
     */
    class FullScreenDownloadListener: TTAppDownloadListener {
      override fun onIdle() = Unit

      override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

      override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = Unit

      /**
       * As with the reward and splash listeners, only a failed download is logged, with its byte
       * progress; all other states are ignored.
       */
      override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        AdKeyStore.logError("头条全屏视频广告下载 $appName 到 $fileName 失败于 $currBytes/$totalBytes！")
      }

      override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) = Unit
      override fun onInstalled(fileName: String?, appName: String?) = Unit
    }
  }
}
