/*
 * Follows the same path as the big-image loader, but uses a layout with the image on the left and
 * text on the right, with its own view ids. One native ad is requested on the main thread, and the
 * card is filled and bound to the SDK. The callback then receives the view. When no ad arrives,
 * the callback is invoked directly with null on the main thread.
 */
package com.quamevo.libs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.quamevo.libs.api.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one GDT native ad, inflates it as a left image / right text card into
 * [container] and reports the inflated view, or null when no ad came, through [callback].
 */
class LoadLeftImgAdCoroutine(
    private val libs: Libs,
    private val container: ViewGroup,
    private val position: String,
    private val callback: ((bannerView: View?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets the container to GONE, so the card disappears and frees its layout space.
     */
    class LeftImgCloseListener(
        private val container: ViewGroup,
        private val ad: NativeUnifiedADData
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            container.visibility = View.GONE
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val datas = withContext(Dispatchers.Main) {
            libs.txAdManager.loadNativeAds(container.context, position, 1)
        }
        if (datas.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                callback?.invoke(null)
            }
            return
        }
        val ad = datas[0]
        // Because container is passed as the root, the layout is attached to it and the container
        // itself is returned as adView.
        val adView = LayoutInflater.from(container.context).inflate(R.layout.libs_sdk_native_left_img_right_text, container) ?: return
        adView.findViewById<TextView>(R.id.lib_sdk_native_left_title).text = ad.title
        // If Glide throws while starting the load, the card keeps its text and is still bound.
        try {
            val image = adView.findViewById<ImageView>(R.id.lib_sdk_native_left_img)
            Glide.with(image).load(ad.imgUrl).thumbnail(0.5f).into(image)
        } catch (ignored: Exception) {
        }
        adView.findViewById<TextView>(R.id.lib_sdk_native_left_subtitle).text = ad.desc
        // The title, image and subtitle are registered as the ad's clickable views. The close
        // button is not among them.
        ad.bindAdToView(adView.context,
            adView.findViewById<NativeAdContainer>(R.id.lib_sdk_native_left_ad_container),
            null, arrayListOf(
                adView.findViewById(R.id.lib_sdk_native_left_title),
                adView.findViewById(R.id.lib_sdk_native_left_img),
                adView.findViewById(R.id.lib_sdk_native_left_subtitle))
        )
        withContext(Dispatchers.Main) {
            callback?.invoke(adView)
        }
        // The listener is attached only after the callback has been invoked with the view.
        adView.findViewById<ImageView>(R.id.lib_sdk_native_left_close).setOnClickListener(
            LeftImgCloseListener(container, ad))
    }
}
