/*
 * Resolves an ad slot key, then loads one template ad from TTAdSdk and places its rendered view
 * inside the given container. Resolving the key may suspend on the IO dispatcher; everything after
 * that runs in a callback posted to the container. Results of loading, rendering and dislike go
 * out through the optional callbacks, and every failure is sent to showErr.
 */
package com.quamevo.libs

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quamevo.libs.api.ApiException
import com.quamevo.libs.api.UnusableResponseException
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.sdk.ads.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Libs.loadTemplateKey(
    fixedAdv: Boolean,
    advertKey: String,
    showErr: ((e: Throwable) -> Unit)?,
    view: ViewGroup,
    onAdClick: (() -> Unit)?,
    onAdShow: (() -> Unit)?,
    onRenderSuccess: ((view: View) -> Unit)?,
    onDislike: (() -> Unit)?
) {
    val key = when {
        fixedAdv -> {
            advertKey
        }
        else -> {
            // Fallback order: an ADV_TMP_KEY_TTT setting wins and skips the repository call.
            // Otherwise the repository is queried on the IO dispatcher, and its key is used only
            // when the result is an IpAdConf.Sdk.
            AdKeyStore.getSetting("ADV_TMP_KEY_TTT")
                ?: (withContext(Dispatchers.IO) { ipConfigRepository.obtainIpAdConf(advertKey) } as? IpAdConf.Sdk)?.key
                ?: kotlin.run {
                    showErr?.invoke(ApiException("Get key null before load template view!"))
                    return
                }
        }
    }
    // The load runs later on the view's message queue, where measuredWidth is read to size the
    // slot.
    view.post {
        // Converts pixels to density-independent units: a container 1080 px wide at density 3.0
        // gives 360.
        val adWidth = view.measuredWidth.toFloat() / view.resources.displayMetrics.density
        Log.d("yzy", "Libs->loadTemplateAdvert->第313行:width=${adWidth}")
        TTAdSdk.getAdManager().createAdNative(view.context)
            .loadNativeExpressAd(
                AdSlot.Builder()
                    .setCodeId(key)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(adWidth, 0f)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(1)
                    .build(),
                object : TTAdNative.NativeExpressAdListener {

                    override fun onError(code: Int, message: String) {
                        AdKeyStore.logError("通过 $key 加载模板化广告失败：$code: $message！")
                        showErr?.invoke(UnusableResponseException(message))
                    }

                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                        // Only one ad is requested, so only the first entry is used; a null or
                        // empty list is reported as an error.
                        if (ads.isNullOrEmpty()) {
                            showErr?.invoke(UnusableResponseException("No any advert for render with key $key!"))
                            return
                        }
                        val ad = ads[0]
                        ad.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View, type: Int) {
                                onAdClick?.invoke()
                            }

                            override fun onAdShow(view: View, type: Int) {
                                onAdShow?.invoke()
                            }

                            override fun onRenderFail(view: View, msg: String, code: Int) {
                                showErr?.invoke(UnusableResponseException(msg))
                            }

                            override fun onRenderSuccess(
                                adView: View?,
                                width: Float,
                                height: Float
                            ) {
                                // A null view is ignored with no callback. Otherwise the ad view
                                // replaces the container's existing children on a white background
                                // before onRenderSuccess is called.
                                if (adView != null) {
                                    view.apply {
                                        removeAllViews()
                                        setBackgroundResource(android.R.color.white)
                                        addView(adView)
                                        onRenderSuccess?.invoke(adView)
                                    }
                                }
                            }
                        })
                        // The interaction listener is attached before render, so render outcomes
                        // reach it.
                        ad.render()
                        ad.setDislikeCallback(
                            with(AdManager) { view.findActivity() },
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onSelected(
                                    position: Int,
                                    value: String?,
                                    enforce: Boolean
                                ) {
                                    // Choosing a dislike option hides the container unless the
                                    // caller supplies onDislike, which then runs instead of
                                    // hiding.
                                    if (onDislike != null) onDislike() else view.visibility =
                                        View.GONE
                                }

                                override fun onCancel() {
                                }

                                override fun onShow() {
                                }
                            })
                    }
                }
            )
    }

}
