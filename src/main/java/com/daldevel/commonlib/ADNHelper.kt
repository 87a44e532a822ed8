/*
 * Shows template ads, preloads and launches full-screen and rewarded videos through the Libs ad
 * library, and reports ad events to a server keyed by the device's OAID. Each template method
 * passes a fixed position constant plus lambdas to loadMobrainTemplateAdvert: on render failure it
 * notifies its callback object and then onError, and on dismissal it hides the container before
 * calling onAdDismissed. The two report methods read a cached OAID from BaseApp, fetch and cache
 * it through OAIDHelper when it is empty, then send the request in a new MainScope coroutine.
 */
package com.daldevel.commonlib

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.quamevo.libs.Libs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ADNHelper {

    /**
     * Clicks are reported as "image_flow" before the caller hears of them.
     */
    fun showBigImage(view: ViewGroup, onBind: ((View) -> Unit)? = null, onClick: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        // The override only calls super, so the dismissal behaviour is that of
        // ShowBigImageCallback.
        val callback = object : ShowBigImageCallback() {
            override fun onAdDismissed() {
                super.onAdDismissed()
            }
        }
        // After onBind, the lambdas are passed in this order: render failure, click, a null slot,
        // then dismissal, which sets the container to GONE so it takes no layout space.
        Libs.obtain(view.context)
            .loadMobrainTemplateAdvert(view, Constants.POS_MB_BIG_IMG,
                onBind,
                { callback.onAdRenderFailed(); onError?.invoke() }, {
                    // The report is launched asynchronously, so onClick runs before the request
                    // finishes and is not delayed by the network.
                    reportClickAdEvent(view.context, "image_flow")
                    onClick?.invoke()
                }, null, { view.visibility = View.GONE; callback.onAdDismissed() })
    }

    /**
     * Only onClick is forwarded, so onBind and onError stay null and a render failure reaches just
     * the callback object.
     */
    fun showBigImage(view: ViewGroup, listener: ADNShowListener) = showBigImage(view, onClick = listener::onADClick)

    //图片链接模板-小图片
    fun showOutBigImage(view: ViewGroup, onBind: ((View) -> Unit)? = null, onClick: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        val callback = object : ShowOutBigImageCallback() {
            override fun onAdDismissed() {
                super.onAdDismissed()
            }
        }
        // Unlike showBigImage, clicks go straight to onClick with no click report sent.
        Libs.obtain(view.context)
            .loadMobrainTemplateAdvert(view, Constants.POS_MB_OUT_BIG_IMG,
                onBind,
                { callback.onAdRenderFailed(); onError?.invoke() }, onClick, null, { view.visibility = View.GONE; callback.onAdDismissed() })
    }

    //图片左边+文本右边
    fun showLImgRText(view: ViewGroup, onBind: ((View) -> Unit)? = null, onClick: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        val callback = object : ShowLImgRTextCallback() {
            override fun onAdRenderFailed() {
                super.onAdRenderFailed()
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
            }
        }
        Libs.obtain(view.context)
            .loadMobrainTemplateAdvert(view, Constants.POS_MB_L_IMG_R_TEXT,
                onBind,
                { callback.onAdRenderFailed(); onError?.invoke() }, onClick, null, { view.visibility = View.GONE; callback.onAdDismissed() })
    }

    /**
     * As with the showBigImage overload, only clicks reach the listener.
     */
    fun showLImgRText(view: ViewGroup, listener: ADNShowListener) = showLImgRText(view, onClick = listener::onADClick)

    /** Hears of clicks on a template ad. */
    interface ADNShowListener {
        // The empty default body means an implementer need not override it.
        fun onADClick() {}
    }

    //预加载全屏视频
    fun preloadFullVideo(activity: Activity, mbVideoPosId: String = Constants.POS_MB_SPLASH_FULL_VIDEO) {
        // The three trailing nulls leave the preload without any callbacks.
        Libs.obtain(activity).preloadFullVideo(activity,
            mbVideoPosId, null, null, null)
    }

    //预加载激励视频
    fun preloadInspireVideo(activity: Activity) {
        Libs.obtain(activity)
            .preloadMobrainInspireVideo(activity, Constants.POS_MB_REWARD_VIDEO)
    }

    //全屏视频加载
    fun launchFullVideo(activity: Activity, mbVideoPosId: String = Constants.POS_MB_SPLASH_FULL_VIDEO,
                        onShow: ((posid: String?) -> Unit)? = null,
                        onComplete: ((isComplete: Boolean?) -> Unit)? = null): Boolean {
        // codeId is ignored, and posId + "" turns a null posId into the text "null" instead of
        // passing null to onShow.
        return Libs.obtain(activity)
            .launchFullVideo(activity, mbVideoPosId, { codeId, _: String?, posId ->
                onShow?.invoke(posId + "")
            }, null,
                onComplete)
    }

    //激励视频加载
    fun launchInspireVideo(activity: Activity, onResult: ((isComplete: Boolean?, isReach: Boolean?) -> Unit)? = null): Boolean {
        // When the video shows, rit is reported with act "urge_video" as the ecpm value. Clicks
        // send a "urge_video" click report. The Boolean returned is whatever Libs returns.
        return Libs.obtain(activity).launchMobrainInspireVideo(
            activity,
            Constants.POS_MB_REWARD_VIDEO, false, false, { codeId, message, rit ->
                reportEvent(activity, "urge_video", rit)
            }, {
                reportClickAdEvent(activity, "urge_video")
            }, onResult
        )
    }

    fun reportClickAdEvent(context: Context, type: String) {
        // A null or empty OAID takes the fetch path; otherwise the cached value is used directly.
        val oaid = BaseApp.getInstance().OAID
        if (TextUtils.isEmpty(oaid)) {
            OAIDHelper(object : OAIDHelper.AppIdsUpdater {
                override fun onIdsAvalid(oaid: String) {
                    // Storing the fetched OAID here lets later calls skip OAIDHelper and take the
                    // else branch.
                    MainScope().launch {
                        BaseApp.getInstance().OAID = oaid
                        try {
                            val apiService = HttpUtils.getApiService()
                            apiService.reportClickAdEvent(oaid, type)
                        } catch (e: java.lang.Exception) {
                            // Failures are only printed, so a lost report never reaches the
                            // caller.
                            e.printStackTrace()
                        }

                    }
                }
            }).getDeviceIds(context)
        } else {
            MainScope().launch {
                try {
                    val apiService = HttpUtils.getApiService()
                    apiService.reportClickAdEvent(oaid, type)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * act has a default ahead of the required ecpm, so callers that omit act must pass ecpm by
     * name.
     */
    fun reportEvent(context: Context, act: String = "ecpm", ecpm: String?) {
        // The body follows reportClickAdEvent, except that it sends act and ecpm through
        // apiService.reportEvent.
        val oaid = BaseApp.getInstance().OAID
        if (TextUtils.isEmpty(oaid)) {
            OAIDHelper(object : OAIDHelper.AppIdsUpdater {
                override fun onIdsAvalid(oaid: String) {
                    MainScope().launch {
                        BaseApp.getInstance().OAID = oaid
                        try {
                            val apiService = HttpUtils.getApiService()
                            apiService.reportEvent(oaid, act, ecpm)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }).getDeviceIds(context)
        } else {
            MainScope().launch {
                try {
                    val apiService = HttpUtils.getApiService()
                    apiService.reportEvent(oaid, act, ecpm)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
