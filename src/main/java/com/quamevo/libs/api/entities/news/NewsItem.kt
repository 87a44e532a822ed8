/*
 * Splits news feed entries into normal articles and adverts, so a when over NewsItem can cover
 * every case. Normal articles share title, url, time and media and differ only in how many images
 * they carry. Advert variants each wrap an ad object from one of two ad libraries.
 */
package com.quamevo.libs.api.entities.news

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * @file NewsItem.kt
 * @brief news item types
 */
sealed class NewsItem {
    /**
     * Subclasses override the four properties, so each data class builds its own equals, hashCode
     * and copy from them.
     */
    sealed class Normal(
        open val title : String,
        open val url: String,
        open val time: String,
        open val media: String
    ) : NewsItem() {
        data class Text(
            override val title: String,
            override val url: String,
            override val time: String,
            override val media: String
        ): Normal(title, url, time, media)
        data class ImageSingle(
            val image: String,
            override val title: String,
            override val url: String,
            override val time: String,
            override val media: String
        ): Normal(title, url, time, media)

        /**
         * Arrays compare by reference in generated data class methods, so equals and hashCode are
         * written out to compare images by content.
         */
        data class ImageMultiple(
            val images: Array<String>,
            override val title: String,
            override val url: String,
            override val time: String,
            override val media: String
        ): Normal(title, url, time, media) {
            override fun equals(other: Any?) : Boolean {
                if (this === other) return true
                // Rejects null and any other NewsItem type before the cast below.
                if (javaClass != other?.javaClass) return false
                other as ImageMultiple
                if (!images.contentEquals(other.images)) return false
                if (title != other.title) return false
                if (url != other.url) return false
                return time == other.time && media == other.media
            }

            /**
             * Uses the same fields as equals, so two items equal by content always hash alike.
             */
            override fun hashCode() : Int {
                var result = images.contentHashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + url.hashCode()
                result = 31 * result + time.hashCode()
                result = 31 * result + media.hashCode()
                return result
            }
        }
    }

    /**
     * Equality of these variants falls back to the wrapped ad object's own equals.
     */
    sealed class Advert : NewsItem() {
        data class TtNativeExpress(val ad: TTNativeExpressAd): Advert()

        data class GdtNative(val ad: NativeUnifiedADData): Advert()
    }
}
