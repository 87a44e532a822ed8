/*
 * Fetches one native ad on the main thread, fills a big-image card inside the container with the
 * ad's title, picture and description, and registers those three views with the ad SDK. The class
 * is a suspend (CoroutineScope) -> Unit, so an instance can be run directly as a coroutine body.
 * The callback gets the filled view once binding is done, and the card's close button then hides
 * the container.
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
 * Loads one GDT native ad, inflates it as a big image card into [container]
 * and reports the inflated view (or the missing ad) through [callback].
 */
class LoadBigImgAdCoroutine(
    private val libs: Libs,
    private val container: ViewGroup,
    private val position: String,
    internal val callback: ((bannerView: View?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Hides the whole container with GONE, so the card also stops taking up layout space.
     */
    class BigImgCloseListener(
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
        // A null list and an empty list both count as no ad. In that case NoBigImgAdNotifier
        // receives this instance and runs on the main thread, and nothing is inflated.
        if (datas.isNullOrEmpty()) {
            withContext(Dispatchers.Main, NoBigImgAdNotifier(this))
            return
        }
        val ad = datas[0]
        // Inflating with a non-null root attaches the layout to that root and returns the root, so
        // adView is the container itself and the lookups below search all of it.
        val adView = LayoutInflater.from(container.context).inflate(R.layout.libs_sdk_native_big_img, container) ?: return
        adView.findViewById<TextView>(R.id.lib_sdk_native_title).text = ad.title
        // An image load error is swallowed, so the title, description and ad binding still go
        // ahead without a picture.
        try {
            val image = adView.findViewById<ImageView>(R.id.lib_sdk_native_img)
            Glide.with(image).load(ad.imgUrl).thumbnail(0.5f).into(image)
        } catch (ignored: Exception) {
        }
        adView.findViewById<TextView>(R.id.lib_sdk_native_subtitle).text = ad.desc
        ad.bindAdToView(adView.context,
            adView.findViewById<NativeAdContainer>(R.id.lib_sdk_native_ad_container),
            null, arrayListOf(
                adView.findViewById(R.id.lib_sdk_native_title),
                adView.findViewById(R.id.lib_sdk_native_img),
                adView.findViewById(R.id.lib_sdk_native_subtitle))
        )
        withContext(Dispatchers.Main) {
            callback?.invoke(adView)
        }
        adView.findViewById<ImageView>(R.id.lib_sdk_native_close).setOnClickListener(
            BigImgCloseListener(container, ad))
    }
}
