/*
 * Loads one template-rendered native ad sized to a parent view and, once rendered, places it in a
 * container. run converts the parent's width to dp and requests a single ad with that width. The
 * load callback attaches a listener and an optional dislike handler, then calls render. Render
 * success replaces the container's children with the ad's view. Clicks, shows, render failures and
 * empty or failed loads go to the caller's callbacks. run reads the parent's measured size, which
 * is zero before layout, so running it earlier would request a zero-width ad.
 */
package com.quamevo.libs.sdk.ads

import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.UnusableResponseException

class NativeExpressLoader(
    private val parent: ViewGroup,
    private val adManager: AdManager,
    private val container: ViewGroup,
    private val key: String,
    private val onFailure: ((Exception) -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val onShow: ((Int, String, String) -> Unit)?,
    private val onRendered: ((View) -> Unit)?,
    private val onDismiss: (() -> Unit)?
) : Runnable {
    /**
     * Pixels are divided by screen density to get dp: a 1080 px wide parent at density 3.0 asks
     * for a 360 dp wide ad.
     */
    override fun run() {
        //根据父容器的宽/高，换算出模板渲染的view的宽/高（dp）
        val expectExpressWidth = parent.width / parent.resources.displayMetrics.density
        val expectExpressHeight = parent.height / parent.resources.displayMetrics.density

        //创建广告请求参数AdSlot
        val adSlot = GMAdSlotNative.Builder()
            .setAdStyleType(1)
            .setImageAdSize(expectExpressWidth.toInt(), 0) //根据广告平台规则，传入指定宽高，若高为0则高度自适应
            .setAdCount(1)
            .build()

        //请求广告
        val unifiedNativeAd = GMUnifiedNativeAd(container.context, key)

        // native信息流ad加载回调
        unifiedNativeAd.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(list: List<GMNativeAd>) {
                AdKeyStore.logError("mobrain模板广告数据请求成功")
                //广告请求成功回调
                if (list.isEmpty()) {
                    // An empty result is reported as a failure and returns early, so no listener
                    // is set and nothing is rendered.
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
                // Only the first ad is used, matching the count of one set on the slot.
                val ad = list[0]
                AdKeyStore.logError(
                    "mobrainad NetworkRitId " + ad.adNetworkRitId + ";adNetworkPlatformId " +
                            ad.adNetworkPlatformId + ";preEcpm" + ad.preEcpm + " "
                )
                ad.setNativeAdListener(object : GMNativeExpressAdListener {
                    override fun onAdClick() {
                        onClick?.invoke()
                    }

                    override fun onAdShow() {
                        // Passes the ad's network platform id, network rit id and preEcpm, in that
                        // order.
                        onShow?.invoke(
                            ad.adNetworkPlatformId,
                            ad.adNetworkRitId,
                            ad.getPreEcpm()
                        )
                    }

                    override fun onRenderFail(view: View?, msg: String, code: Int) {
                        onFailure?.invoke(UnusableResponseException(msg))
                    }

                    override fun onRenderSuccess(width: Float, height: Float) {
                        //渲染成功回调
                        val expressView: View? = ad.expressView
                        // If the SDK provides no express view, the container is left untouched and
                        // onRendered is not called.
                        if (expressView != null) {
                            // Clearing first keeps only this ad's view in the container, even if
                            // the loader runs again on the same container.
                            container.removeAllViews()
                            container.setBackgroundResource(android.R.color.white)
                            container.addView(expressView)
                            onRendered?.invoke(expressView)
                        }
                    }
                })
                if (ad.hasDislike()) {
                    // The dislike dialog is bound to the Activity that hosts the container, found
                    // through AdManager's findActivity extension.
                    ad.setDislikeCallback(with(AdManager) { container.findActivity() }, object : TTDislikeCallback {
                        override fun onShow() {}
                        override fun onCancel() {}

                        override fun onRefuse() {}

                        override fun onSelected(position: Int, value: String?) {
                            // invoke returns Unit, so the elvis branch runs only when onDismiss is
                            // null. Without a dismiss handler the container is hidden; with one,
                            // the caller decides what to do.
                            onDismiss?.invoke()?: run { container.visibility = View.GONE }
                        }
                    })
                }
                // render is called after the listener is attached, so onRenderSuccess or
                // onRenderFail reaches the callbacks above.
                ad.render()
            }

            override fun onAdLoadedFail(adError: AdError) {
                //广告请求失败回调
                AdKeyStore.logError("mobrain模板广告数据请求失败 $key $adError")
                onFailure?.invoke(UnusableResponseException("$key $adError"))
            }
        })
    }
}
