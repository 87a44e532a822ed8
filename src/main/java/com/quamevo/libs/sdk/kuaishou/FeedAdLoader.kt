/*
 * Loads one Kuaishou template feed ad for a numeric slot key and renders it into a container.
 * run() builds a scene sized to widthSource and asks the SDK load manager for a single ad. When
 * the ad loads, its interaction callbacks are forwarded to the optional lambdas and its view is
 * swapped into feedContainer. Load errors and empty results both reach onFailure as
 * UnusableResponseException.
 */
package com.quamevo.libs.sdk.kuaishou

import android.view.View
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.UnusableResponseException

class FeedAdLoader(
    private val widthSource: ViewGroup,
    private val key: String,
    private val onFailure: ((Throwable) -> Unit)?,
    private val onAdClicked: (() -> Unit)?,
    private val onAdShow: (() -> Unit)?,
    private val onDislike: (() -> Unit)?,
    private val feedContainer: ViewGroup,
    private val onRendered: ((View) -> Unit)?
) : Runnable {
    override fun run() {
        // The key must parse as a decimal long, or parseLong throws out of run() instead of
        // reaching onFailure. widthSource.width is 0 until that view has been laid out.
        val adScene = KsScene.Builder(java.lang.Long.parseLong(key))
            .width(widthSource.width)
            .adNum(1)
            .build()
        val loadManager = KsAdSDK.getLoadManager()
        loadManager.loadConfigFeedAd(adScene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String) {
                AdKeyStore.logError("快手模板广告数据请求失败 $key $code $msg")
                onFailure?.invoke(UnusableResponseException("$key $code $msg"))
            }

            override fun onFeedAdLoad(list: List<KsFeedAd>?) {
                AdKeyStore.logError("快手模板广告数据请求成功")
                // A null or empty list goes to the onFailure branch. apply returns the ad itself,
                // so a loaded ad never reaches that branch.
                list?.takeIf { it.isNotEmpty() }?.first()?.apply {
                    setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                        override fun onAdClicked() {
                            onAdClicked?.invoke()
                        }

                        override fun onAdShow() {
                            onAdShow?.invoke()
                        }

                        override fun onDislikeClicked() {
                            // Without a dislike handler the container is simply hidden
                            onDislike?.invoke() ?: (feedContainer.setVisibility(View.GONE))
                        }

                        override fun onDownloadTipsDialogDismiss() {
                        }

                        override fun onDownloadTipsDialogShow() {
                        }

                    })
                    // If getFeedView returns null, nothing is rendered and no callback fires.
                    // Otherwise the old children are cleared so the container holds only this ad
                    // view.
                    getFeedView(feedContainer.context)?.apply {
                        feedContainer.removeAllViews()
                        feedContainer.addView(this)
                        onRendered?.invoke(this)
                    }
                } ?: onFailure?.invoke(UnusableResponseException("No any advert for render with key $key!"))
            }
        })
    }
}
