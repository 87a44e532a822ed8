package com.quamevo.libs

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import com.quamevo.libs.api.entities.key.AdKey
import com.quamevo.libs.api.entities.news.NewsChannel
import com.quamevo.libs.api.entities.news.NewsItem
import com.quamevo.libs.api.entities.ytcm.YiTiCMWeather
import com.quamevo.libs.sdk.SdkPar
import kotlinx.coroutines.Job
import org.json.JSONException

/**
 * Single facade over the SDK setup, IP configuration, news, weather and advert calls; methods
 * marked MainThread take views or activities and must be called on the UI thread, while most
 * others return a Job the caller can cancel.
 */
interface ILibs {
    companion object {
        /**
         * Position key constants kept as plain strings equal to their own names, so callers can
         * pass them wherever a posKey String is expected, such as getPosKey or the load methods.
         */
        const val POS00045 = "POS00045"
        const val POS00046 = "POS00046"
        const val POS00047 = "POS00047"

        /**
         * Process-wide flag shared by every ILibs implementation, since it lives in the companion
         * rather than in an instance; it starts false and is not synchronized, so a write on one
         * thread has no guaranteed visibility on another.
         */
        private var debug = false
        fun getDebug() = debug
        /**
         * Named setDebugFlag because the interface already declares a member setDebug(Boolean) with a
         * default body; the companion setter needs a distinct name so the default method can call
         * it unambiguously.
         */
        fun setDebugFlag(value: Boolean) {
            debug = value
        }
    }

    /**
     * 初始化对应的SDK
     * @param arr Pair数组[<SdkType, String>] SdkType：SDK类型 String: 应用ID
     */
    @MainThread
    fun initSdks(vararg arr: SdkPar)

    /**
     * 初始化对应的SDK
     * @param sdkMap Map[<SdkType, String>] SdkType：SDK类型 String: 应用ID
     * @param appName 应用名称
     */
    @MainThread
    fun initSdks(sdkMap: Map<SdkType, String>, appName: String)

    /**
     * Identifies which advert SDK an app ID belongs to when initializing and which SDK renders a
     * template view; adding a value requires every implementation's handling of SdkType to cover
     * it.
     */
    enum class SdkType {
        TT, GDT
    }


    /***************************IP*****************************/


    /**
     * 获取IP配置的广告集合
     */
    fun fetchIpAdConf(key: String, onResult: (Boolean, IpAdConf?, Exception?) -> Unit): Job

    /**
     * 获取IP配置的广告集合
     */
    fun fetchIpAdConf(
        key: String,
        onSuccess: (IpAdConf) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 获取IP的应用集合
     */
    fun fetchIpApks(
        key: String,
        ids: Array<String>,
        onSuccess: (Array<IpApk>?) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 获取IP的升级信息
     */
    fun fetchIpUpgrade(
        onResult: (Boolean, IpUpgrade?, Exception?) -> Unit
    ): Job

    /**
     * 获取IP的频道集合
     */
    @MainThread
    fun fetchNewsChannels(
        onSuccess: (Array<NewsChannel>) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 获取IP的新闻集合
     */
    @MainThread
    fun fetchNewsItems(
        activity: Activity? = null,
        channel: NewsChannel? = null,
        onSuccess: (Array<NewsItem>) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job


    /**
     * Takes the download URL as given; no return value or callback reports whether the download
     * started.
     */
    fun dlApkFromAliStore(apkUrl: String)

    /**
     * 唤起推广的app的应用商店
     */
    fun launchAliStore()

    /**
     * 删除推广的app下载在应用商店本地的缓存文件
     */
    fun unloadAliStore()

    /**
     * 幽灵唤醒
     */
    fun spirit()

    /***************************YITI*****************************/


    /**
     * 获取一题的天气信息
     */
    @Throws(JSONException::class)
    fun fetchYiTiCMWeather(): YiTiCMWeather?


    /***************************AD*****************************/

    @MainThread
    fun fetchTemplateView(
        activity: Activity, posKey: String, sdkType: SdkType,
        onStart: () -> Unit, onResult: (Boolean, View?, java.lang.Exception?) -> Unit
    )

    /**
     * 加载广点通Splash
     * @param posKey 广点通POS
     * @param container 容器
     */
    @MainThread
    fun loadSplashAdvert(
        posKey: String,
        container: ViewGroup,
        onResult: (SdkSplashResult) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**-
     * 加载快手原生大图
     * @param container 容器
     * @param posKey    快手流ID
     * @param closeable 是否可关闭
     */
    @MainThread
    fun loadNativeBigImgAdvert(
        container: ViewGroup,
        posKey: String,
        closeable: Boolean = false,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ): Job

    /**
     * 加载快手原生左图右文
     * @param container 容器
     * @param posKey    快手流ID
     * @param closeable 是否可关闭
     */
    @MainThread
    fun loadNativeLeftImgAdvert(
        container: ViewGroup,
        posKey: String,
        closeable: Boolean = false,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ): Job

    /**
     * 加载模板广告
     * @param container 容器
     * @param posKey    POS
     * @param autoShow  自动显示
     */
    @MainThread
    fun loadTemplateAdvert(
        container: ViewGroup,
        posKey: String,
        autoShow: Boolean = true,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null
    ): Job

    /**
     * 显示INSPIRE广告
     * @param posKey     INSPIRE POS
     * @param finishIfSuccess 成功后直接finished
     * @param autoShow   自动显示
     */
    fun launchInspireVideo(
        activity: Activity,
        posKey: String,
        autoShow: Boolean,
        finishIfSuccess: Boolean = false,
        showError: Boolean = true,
        onError: (() -> Unit)? = null,
        onResult: ((Boolean, Boolean) -> Unit)? = null
    ): Boolean

    /**
     * 预加载INSPIRE广告，使用指定的SDK配置
     * @param posKey     INSPIRE POS
     */
    fun preloadInspireVideo(
        activity: Activity,
        posKey: String,
        autoShow: Boolean,
        sdk: IpAdConf.Sdk?,
        onPreload: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 预加载INSPIRE广告
     * @param posKey     INSPIRE POS
     */
    fun preloadInspireVideo(
        activity: Activity,
        posKey: String,
        autoShow: Boolean,
        onPreload: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Job


    /**
     * 加载快手模板广告
     * @param container 容器
     * @param posKey    POS
     */
    @MainThread
    fun loadKsTemplateAdvert(
        container: ViewGroup,
        posKey: String,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null
    ): Job

    /**
     * 显示快手INSPIRE广告
     * @param mute       muteAdvert
     * @param finishIfSuccess 成功后直接finished
     */
    fun launchKsInspireVideo(
        activity: Activity,
        posKey: String,
        mute: Boolean = false,
        finishIfSuccess: Boolean = true,
        onError: (() -> Unit)?,
        onResult: ((Boolean, Boolean) -> Unit)? = null
    ): Boolean

    /**
     * 预加载快手INSPIRE广告
     * @param posKey     INSPIRE POS
     */
    fun preloadKsInspireVideo(
        activity: Activity,
        posKey: String, onPreload: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null
    ): Job


    /**
     * 加载摰烁模板广告
     * @param container 容器
     * @param posKey    POS
     */
    fun loadMobrainTemplateAdvert(
        container: ViewGroup,
        posKey: String,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onExposure: ((Int, String, String) -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ): Job

    /**
     * 显示摰烁模板广告
     * @param container 容器
     * @param posKey    POS
     */
    fun launchMobrainTemplateAd(
        container: ViewGroup,
        posKey: String,
        onResult: ((View) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onExposure: ((Int, String, String) -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ): Job


    /**
     * 预加载摰烁模板广告
     * @param context 上下文
     * @param posKey 广告位KEY
     */
    fun preloadMobrainTemplateAd(
        context: Context,
        posKey: String,
        count: Int,
        onResult: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 加载摰烁INSPIRE广告
     * @param activity   当前界面Activity
     * @param posKey     INSPIRE POS
     * @param mute       muteAdvert
     * @param finishIfSuccess 成功后直接finished
     */
    fun launchMobrainInspireVideo(
        activity: Activity,
        posKey: String,
        mute: Boolean = false,
        finishIfSuccess: Boolean = true,
        onState: ((Int, String, String) -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onResult: ((Boolean, Boolean) -> Unit)? = null
    ): Boolean


    /**
     * 预加载摰烁INSPIRE广告
     * @param activity 当前Activity 作为摰烁INSPIRE广告容器
     * @param posKey 广告位KEY
     */
    fun preloadMobrainInspireVideo(
        activity: Activity,
        posKey: String,
        onPreload: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 预加载摰烁全屏视频
     * @param activity 当前Activity
     * @param posKey 广告位KEY
     */
    fun preloadFullVideo(
        activity: Activity,
        posKey: String,
        onLoad: (() -> Unit)? = null,
        onCached: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ): Job

    /**
     * 显示预加载的摰烁全屏视频，没有可显示的视频时返回false
     * @param activity 当前Activity
     * @param posKey 广告位KEY
     */
    fun launchFullVideo(
        activity: Activity,
        posKey: String,
        onShow: ((Int, String, String) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClose: ((Boolean) -> Unit)? = null
    ): Boolean

    /**
     * 加载全屏视频
     * @param activity 当前Activity
     * @param posKey 广告位
     */
    fun launchFullscreenVideo(
        activity: Activity, posKey: String,
        didClosed: (() -> Unit)? = null,
        onAdShow: ((Boolean) -> Unit)? = null,
        showError: ((Throwable) -> Unit)? = null
    ): Job

    /***************************OTHER*****************************/

    /**
     * 获取对应的广告POS
     */
    fun getPosKey(posKey: String): AdKey?


    /**
     * 同步权限
     */
    fun doSyncLimits()

    /**
     * 同步权限
     */
    fun doSyncLimitsWithParam(
        id: String = "",
        pid: String = "",
        list: String = "",
        onComplete: (() -> Unit)? = null
    )

    /**
     * 设置权限
     */
    fun doSyncPosKeys(keys: String)

    /**
     * 查询权限
     * key: 权限KEY
     * pos: 权限POS
     */
    fun isLimitsAllow(key: String?, pos: String?): Boolean

    /***************************DEBUG*****************************/

    fun setDebug(value: Boolean) {
        // Interface default that forwards to the companion, so calling setDebug on any instance
        // flips the one shared flag read by getDebug; overriding it without calling setDebugFlag
        // leaves getDebug unchanged.
        setDebugFlag(value)
    }

    /**
     * pid is required, while uuid defaults to null and value to false, so a call with only pid
     * uses both defaults.
     */
    fun install(pid: String, uuid: String? = null, value: Boolean = false)

    /**
     * Outcome passed to the loadSplashAdvert onResult callback; SHOWN, SKIP, OVER and CLICK are
     * separate states, so code that treats any result as the splash ending should decide how CLICK
     * fits before handling it.
     */
    enum class SdkSplashResult {
        SHOWN, SKIP, OVER, CLICK
    }
}
