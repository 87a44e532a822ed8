package com.quamevo.libs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quamevo.libs.ali.Parameter
import com.quamevo.libs.ali.parameters
import com.quamevo.libs.api.UnusableResponseException
import com.quamevo.libs.api.convert.AbsApi
import com.quamevo.libs.api.convert.AdApiFactory
import com.quamevo.libs.api.convert.AdKeyApi
import com.quamevo.libs.api.convert.AdKeyImpl
import com.quamevo.libs.api.convert.AdKeyProvider
import com.quamevo.libs.api.convert.ApkDownloader
import com.quamevo.libs.api.convert.DlApiRetrofitImpl
import com.quamevo.libs.api.convert.IpApiRetrofitImpl
import com.quamevo.libs.api.convert.LimitsRepository
import com.quamevo.libs.api.convert.LimitsRepositoryImpl
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import com.quamevo.libs.api.entities.key.AdKey
import com.quamevo.libs.api.entities.news.NewsChannel
import com.quamevo.libs.api.entities.news.NewsItem
import com.quamevo.libs.api.entities.ytcm.YiTiCMWeather
import com.quamevo.libs.sdk.SdkBaiduAdPar
import com.quamevo.libs.sdk.SdkPar
import com.quamevo.libs.sdk.ads.AdManager
import com.quamevo.libs.sdk.ads.FullVideoLoadCallback
import com.quamevo.libs.sdk.ads.NativePreloadCallback
import com.quamevo.libs.sdk.baidu.BaiduAdManager
import com.quamevo.libs.sdk.baidu.BaiduAdSdk
import com.quamevo.libs.sdk.gdt.NativeAdLoader
import com.quamevo.libs.sdk.gdt.TxAdManagerImpl
import com.quamevo.libs.sdk.kuaishou.AdProvider
import com.quamevo.libs.sdk.kuaishou.FeedAdLoader
import com.quamevo.libs.sdk.kuaishou.KuaishouAdProvider
import com.quamevo.libs.sdk.tt.TtAdManager
import com.quamevo.libs.sdk.tt.TtAdManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * The library's facade: the ad-config, key and switch servers and the ad SDKs (Pangle "TT", GDT
 * "TX", GroMore "Mobrain", Kuaishou and Baidu) behind ILibs.
 */
class Libs private constructor(context: Context) : ILibs {

    companion object : SingletonHolder<ILibs, Context>({ Libs(it) })

    private val app = context.applicationContext as Application
    private val scope = MainScope()

    internal val ttAdManager: TtAdManager = TtAdManagerImpl()
    internal val txAdManager: NativeAdLoader = TxAdManagerImpl()
    private val adManager = AdManager()
    private val ksAdProvider: AdProvider = KuaishouAdProvider()
    private val baiduAdManager: BaiduAdManager = BaiduAdSdk()

    internal val ipConfigRepository: AdKeyProvider = IpApiRetrofitImpl(app)
    private val adKeyApi: AdKeyApi = AdKeyImpl(app)
    private val limitsRepository: LimitsRepository = LimitsRepositoryImpl(app)
    private val apkDownloader: ApkDownloader = DlApiRetrofitImpl(app)
    private val newsApi = AdApiFactory(app)

    /** The SDK config each inspire-video position was preloaded with. */
    internal val sdkConfigByPosition: MutableMap<String, IpAdConf.Sdk> = mutableMapOf()

    /** APKs fetched by dlApkFromAliStore, by download URL. */
    private val downloads = mutableMapOf<String, File>()
    private var productId = ""
    private var installId: String? = null

    init {
        AdKeyStore.init(app)
    }

    override fun initSdks(vararg arr: SdkPar) {
        arr.forEach { if (it === SdkBaiduAdPar) baiduAdManager.init(app, SdkBaiduAdPar.appsId) }
    }

    override fun initSdks(sdkMap: Map<ILibs.SdkType, String>, appName: String) {
        sdkMap.forEach { (type, appId) ->
            when (type) {
                ILibs.SdkType.TT -> ttAdManager.init(app, appId, appName)
                ILibs.SdkType.GDT -> txAdManager.init(app, appId)
            }
        }
    }

    override fun fetchIpAdConf(key: String, onResult: (Boolean, IpAdConf?, Exception?) -> Unit): Job =
        ipConfigRepository.obtainIpAdConf(key) { success, conf, e -> onResult(success, conf, e) }

    override fun fetchIpAdConf(key: String, onSuccess: (IpAdConf) -> Unit, onError: ((Throwable) -> Unit)?): Job =
        ipConfigRepository.obtainIpAdConf(key) { success, conf, e ->
            if (success && conf != null) onSuccess(conf) else onError?.invoke(e ?: UnusableResponseException("No ad config of $key"))
        }

    override fun fetchIpApks(
        key: String, ids: Array<String>, onSuccess: (Array<IpApk>?) -> Unit, onError: ((Throwable) -> Unit)?
    ): Job = AbsApi.obtain({ ipConfigRepository.obtainIpApks(key, ids) }) { success, apks, e ->
        if (success) onSuccess(apks) else onError?.invoke(e!!)
    }

    override fun fetchIpUpgrade(onResult: (Boolean, IpUpgrade?, Exception?) -> Unit): Job =
        ipConfigRepository.obtainIpUpgrade { success, upgrade, e -> onResult(success, upgrade, e) }

    override fun fetchNewsChannels(onSuccess: (Array<NewsChannel>) -> Unit, onError: ((Throwable) -> Unit)?): Job =
        AbsApi.obtain({ newsApi.getApi()?.fetchNewsChannels() }) { success, json, e ->
            if (success) onSuccess(JSONObject(json!!).getJSONArray("list").let { list ->
                Array(list.length()) {
                    val obj = list.getJSONObject(it)
                    NewsChannel(obj.getString("id"), obj.getString("title"), obj.optString("position").ifEmpty { null })
                }
            }) else onError?.invoke(e!!)
        }

    /**
     * A news item shows no, one or three of its images. A channel with an ad position gets an ad
     * row after every third item, from the SDK the position's ad config names.
     */
    override fun fetchNewsItems(
        activity: Activity?, channel: NewsChannel?, onSuccess: (Array<NewsItem>) -> Unit, onError: ((Throwable) -> Unit)?
    ): Job = AbsApi.obtain({
        newsApi.getApi()?.fetchNews(channel?.id ?: "")?.let { json ->
            val list = JSONObject(json).getJSONArray("list")
            val news = List(list.length()) {
                val obj = list.getJSONObject(it)
                val title = obj.getString("title")
                val url = obj.getString("url")
                val time = obj.optString("time")
                val media = obj.optString("media")
                val images = obj.optJSONArray("images")
                when {
                    images == null || images.length() == 0 -> NewsItem.Normal.Text(title, url, time, media)
                    images.length() < 3 -> NewsItem.Normal.ImageSingle(images.getString(0), title, url, time, media)
                    else -> NewsItem.Normal.ImageMultiple(Array(3) { i -> images.getString(i) }, title, url, time, media)
                }
            }
            val position = channel?.position
            val ads = (if (activity == null || position == null) emptyList() else newsAdverts(activity, position, news.size / 3)).iterator()
            val items = mutableListOf<NewsItem>()
            news.forEachIndexed { i, item ->
                items += item
                if (i % 3 == 2 && ads.hasNext()) items += ads.next()
            }
            items.toTypedArray()
        }
    }) { success, items, e -> if (success) onSuccess(items!!) else onError?.invoke(e!!) }

    /** Up to count ad rows of an ad position; none when its config names no feed ad. */
    private suspend fun newsAdverts(activity: Activity, position: String, count: Int): List<NewsItem.Advert> {
        if (count == 0) return emptyList()
        val sdk = ipConfigRepository.obtainIpAdConf(position) as? IpAdConf.Sdk ?: return emptyList()
        return withContext(Dispatchers.Main) {
            when (sdk.type) {
                IpAdConf.Sdk.Type.TMP_TTT -> ttAdManager.loadExpressAds(activity, sdk.key)?.map { NewsItem.Advert.TtNativeExpress(it) }
                IpAdConf.Sdk.Type.NTV_GDT -> txAdManager.loadNativeAds(activity, sdk.key, count)?.map { NewsItem.Advert.GdtNative(it) }
                else -> null
            }.orEmpty()
        }
    }

    override fun dlApkFromAliStore(apkUrl: String) {
        scope.launch {
            val file = apkDownloader.download(apkUrl, null) ?: return@launch
            downloads[apkUrl] = file
            val pn = app.packageManager.getPackageArchiveInfo(file.path, 0)?.packageName ?: file.name
            parameters[pn] = Parameter(file.name, app.packageName, 0, pn, file.name, apkUrl)
        }
    }

    override fun launchAliStore() {
        val file = downloads.values.lastOrNull() ?: return
        app.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun unloadAliStore() {
        downloads.values.forEach { it.delete() }
        downloads.clear()
    }

    override fun spirit() {
        parameters.keys.firstNotNullOfOrNull { app.packageManager.getLaunchIntentForPackage(it) }
            ?.let { app.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    override fun fetchYiTiCMWeather(): YiTiCMWeather? = limitsRepository.getWeather()

    override fun fetchTemplateView(
        activity: Activity, posKey: String, sdkType: ILibs.SdkType,
        onStart: () -> Unit, onResult: (Boolean, View?, Exception?) -> Unit
    ) {
        onStart()
        scope.launch {
            when (sdkType) {
                ILibs.SdkType.TT -> {
                    val ad = ttAdManager.loadExpressAds(activity, posKey)?.firstOrNull()
                        ?: return@launch onResult(false, null, UnusableResponseException("No template of $posKey"))
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {}
                        override fun onAdShow(view: View, type: Int) {}
                        override fun onRenderFail(view: View, msg: String, code: Int) =
                            onResult(false, null, UnusableResponseException(msg))

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) = onResult(true, view, null)
                    })
                    ad.render()
                }
                ILibs.SdkType.GDT -> LoadBigImgAdCoroutine(this@Libs, FrameLayout(activity), posKey) { view ->
                    onResult(view != null, view, if (view == null) UnusableResponseException("No template of $posKey") else null)
                }.invoke(this)
            }
        }
    }

    override fun loadSplashAdvert(
        posKey: String, container: ViewGroup, onResult: (ILibs.SdkSplashResult) -> Unit, onError: ((Throwable) -> Unit)?
    ): Job = fetchIpAdConf(posKey, { conf ->
        val activity = with(AdManager) { container.findActivity() }
        val sdk = conf as? IpAdConf.Sdk
        when {
            activity == null || sdk == null -> onError?.invoke(UnusableResponseException("No splash for $posKey"))
            sdk.type == IpAdConf.Sdk.Type.SPL_TTT -> ttAdManager.loadSplash(activity, sdk.key, container, onResult, onError)
            sdk.type == IpAdConf.Sdk.Type.SPL_GDT -> txAdManager.loadSplash(activity, sdk.key, container, onResult, onError)
            else -> onError?.invoke(UnusableResponseException("Unsupported splash type ${sdk.type}"))
        }
    }, onError)

    override fun loadNativeBigImgAdvert(
        container: ViewGroup, posKey: String, closeable: Boolean, onResult: ((View) -> Unit)?,
        onError: ((Throwable) -> Unit)?, onClick: (() -> Unit)?, onClose: (() -> Unit)?
    ): Job = scope.launch(block = LoadBigImgAdCoroutine(this, container, posKey, nativeResult(posKey, onResult, onError)))

    override fun loadNativeLeftImgAdvert(
        container: ViewGroup, posKey: String, closeable: Boolean, onResult: ((View) -> Unit)?,
        onError: ((Throwable) -> Unit)?, onClick: (() -> Unit)?, onClose: (() -> Unit)?
    ): Job = scope.launch(block = LoadLeftImgAdCoroutine(this, container, posKey, nativeResult(posKey, onResult, onError)))

    private fun nativeResult(posKey: String, onResult: ((View) -> Unit)?, onError: ((Throwable) -> Unit)?): (View?) -> Unit =
        { view -> if (view != null) onResult?.invoke(view) else onError?.invoke(UnusableResponseException("No native advert of $posKey")) }

    override fun loadTemplateAdvert(
        container: ViewGroup, posKey: String, autoShow: Boolean, onResult: ((View) -> Unit)?,
        onError: ((Throwable) -> Unit)?, onClick: (() -> Unit)?, onClose: (() -> Unit)?, onShow: (() -> Unit)?
    ): Job = scope.launch { loadTemplateKey(false, posKey, onError, container, onClick, onShow, onResult, onClose) }

    override fun launchInspireVideo(
        activity: Activity, posKey: String, autoShow: Boolean, finishIfSuccess: Boolean, showError: Boolean,
        onError: (() -> Unit)?, onResult: ((Boolean, Boolean) -> Unit)?
    ): Boolean {
        val sdk = sdkConfigByPosition[posKey] ?: return false.also { onError?.invoke() }
        val loader = if (sdk.type == IpAdConf.Sdk.Type.ISV_GDT) txAdManager else ttAdManager
        return loader.showVideoAd(activity, sdk.key, finishIfSuccess, autoShow, { code, msg, _ ->
            if (showError) AdKeyStore.logError("$posKey 激励视频出错：$code: $msg")
            onError?.invoke()
        }, null, onResult)
    }

    override fun preloadInspireVideo(
        activity: Activity, posKey: String, autoShow: Boolean, sdk: IpAdConf.Sdk?,
        onPreload: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = scope.launch { preloadInspireVideo(false, activity, posKey, onPreload, onError, sdk) }

    override fun preloadInspireVideo(
        activity: Activity, posKey: String, autoShow: Boolean, onPreload: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = fetchIpAdConf(posKey, { conf ->
        preloadInspireVideo(false, activity, posKey, onPreload, onError, conf as? IpAdConf.Sdk)
    }, onError)

    override fun loadKsTemplateAdvert(
        container: ViewGroup, posKey: String, onResult: ((View) -> Unit)?, onError: ((Throwable) -> Unit)?,
        onClick: (() -> Unit)?, onClose: (() -> Unit)?, onShow: (() -> Unit)?
    ): Job = scope.launch {
        container.post(FeedAdLoader(container, posKey, onError, onClick, onShow, onClose, container, onResult))
    }

    override fun launchKsInspireVideo(
        activity: Activity, posKey: String, mute: Boolean, finishIfSuccess: Boolean,
        onError: (() -> Unit)?, onResult: ((Boolean, Boolean) -> Unit)?
    ): Boolean = ksAdProvider.showVideoAd(activity, posKey, finishIfSuccess, true, { _, _, _ -> onError?.invoke() }, null, onResult)

    override fun preloadKsInspireVideo(
        activity: Activity, posKey: String, onPreload: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = scope.launch { ksAdProvider.showInterstitial(activity, posKey, onPreload, onError) }

    override fun loadMobrainTemplateAdvert(
        container: ViewGroup, posKey: String, onResult: ((View) -> Unit)?, onError: ((Throwable) -> Unit)?,
        onClick: (() -> Unit)?, onExposure: ((Int, String, String) -> Unit)?, onClose: (() -> Unit)?
    ): Job = scope.launch {
        container.post(AdManager.MobrainTemplateCallback(container, adManager, posKey, onClick, onExposure, onError, container, onResult, onClose))
    }

    override fun launchMobrainTemplateAd(
        container: ViewGroup, posKey: String, onResult: ((View) -> Unit)?, onError: ((Throwable) -> Unit)?,
        onClick: (() -> Unit)?, onExposure: ((Int, String, String) -> Unit)?, onClose: (() -> Unit)?
    ): Job = scope.launch { adManager.showNativeAd(container, posKey, onResult, onError, onClick, onExposure, onClose) }

    override fun preloadMobrainTemplateAd(
        context: Context, posKey: String, count: Int, onResult: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = scope.launch {
        val width = context.resources.displayMetrics.let { it.widthPixels / it.density }.toInt()
        GMUnifiedNativeAd(context, posKey).loadAd(
            GMAdSlotNative.Builder().setAdStyleType(1).setImageAdSize(width, 0).setAdCount(count).build(),
            NativePreloadCallback(adManager, onError, posKey, onResult)
        )
    }

    override fun launchMobrainInspireVideo(
        activity: Activity, posKey: String, mute: Boolean, finishIfSuccess: Boolean,
        onState: ((Int, String, String) -> Unit)?, onClose: (() -> Unit)?, onResult: ((Boolean, Boolean) -> Unit)?
    ): Boolean = adManager.showVideoAd(activity, posKey, finishIfSuccess, true, onState, onClose, onResult)

    override fun preloadMobrainInspireVideo(
        activity: Activity, posKey: String, onPreload: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = scope.launch { adManager.showInterstitial(activity, posKey, onPreload, onError) }

    override fun preloadFullVideo(
        activity: Activity, posKey: String, onLoad: (() -> Unit)?, onCached: (() -> Unit)?, onError: ((Throwable) -> Unit)?
    ): Job = scope.launch {
        val ad = GMFullVideoAd(activity, posKey)
        ad.loadAd(
            GMAdSlotFullVideo.Builder().setUserID(installId ?: "").setOrientation(1).build(),
            FullVideoLoadCallback(adManager, posKey, ad, onError, onLoad, onCached)
        )
    }

    override fun launchFullVideo(
        activity: Activity, posKey: String, onShow: ((Int, String, String) -> Unit)?,
        onClick: (() -> Unit)?, onClose: ((Boolean) -> Unit)?
    ): Boolean {
        val ad = adManager.fullVideoAds[posKey]?.takeIf { it.isReady } ?: return false
        ad.setFullVideoAdListener(AdManager.MobrainFullVideoCallback(ad, onShow, posKey, onClose, onClick, false, activity))
        ad.showFullAd(activity)
        return true
    }

    /** Plays the full-screen video configured for posKey, POS00045 when none is given. */
    override fun launchFullscreenVideo(
        activity: Activity, posKey: String, didClosed: (() -> Unit)?,
        onAdShow: ((Boolean) -> Unit)?, showError: ((Throwable) -> Unit)?
    ): Job = fetchIpAdConf(posKey.ifEmpty { ILibs.POS00045 }, { conf ->
        val sdk = conf as? IpAdConf.Sdk
        when (sdk?.type) {
            IpAdConf.Sdk.Type.VID_TTT -> ttAdManager.showRewardVideo(activity, sdk.key, didClosed, onAdShow, showError)
            IpAdConf.Sdk.Type.VID_GDT -> txAdManager.showRewardVideo(activity, sdk.key, didClosed, onAdShow, showError)
            else -> showError?.invoke(UnusableResponseException("No full-screen video for $posKey"))
        }
    }, showError)

    override fun getPosKey(posKey: String): AdKey? = adKeyApi.getPosKey(posKey)

    override fun doSyncLimits() = doSyncLimitsWithParam(installId ?: "", productId, "", null)

    /** Brings the switches, then the weather and the popup config, from their servers. */
    override fun doSyncLimitsWithParam(id: String, pid: String, list: String, onComplete: (() -> Unit)?) {
        scope.launch {
            limitsRepository.doSyncYiTiCMSwitches(id, pid, list, onComplete)
            limitsRepository.doSyncYiTiCMWeather()
            ipConfigRepository.doSyncIpQdyy()
        }
    }

    override fun doSyncPosKeys(keys: String) {
        scope.launch { adKeyApi.doSyncPosKeys(keys) }
    }

    /** A switch of the server; key, when given, is asked before pos. */
    override fun isLimitsAllow(key: String?, pos: String?): Boolean =
        (key ?: pos)?.let { limitsRepository.getSwitch(it) } ?: false

    /** Records the product and install id the parameterless sync sends. */
    override fun install(pid: String, uuid: String?, value: Boolean) {
        productId = pid
        installId = uuid
        setDebug(value)
    }
}
