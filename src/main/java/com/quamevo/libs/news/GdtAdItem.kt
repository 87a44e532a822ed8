/*
 * Shows one GDT native ad as a FlexibleAdapter row. bindViewHolder fills the holder's title,
 * description and image from the ad, then hands the ad the container and those three views.
 * Equality and hashCode both follow the wrapped ad, so the adapter treats two items holding the
 * same ad as the same item.
 */
package com.quamevo.libs.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.quamevo.libs.api.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** A GDT native ad row: its title, image and description, bound to the ad through its NativeAdContainer. */
class GdtAdItem(private val ad: NativeUnifiedADData) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The cast holds because createViewHolder always builds an AdViewHolder for this item.
        holder as AdViewHolder
        holder.titleTv.text = ad.title
        holder.descTv.text = ad.desc
        // The half-size thumbnail shows first while the full image loads.
        Glide.with(holder.imageView).load(ad.imgUrl).thumbnail(0.5f).into(holder.imageView)
        // The ad is bound to the container only after the views are filled, together with the
        // title, image and description views.
        ad.bindAdToView(holder.container.context, holder.container, null, listOf(holder.titleTv, holder.imageView, holder.descTv))
    }

    override fun hashCode(): Int = ad.hashCode()

    override fun equals(other: Any?): Boolean = other is GdtAdItem && other.ad == ad

    override fun getLayoutRes(): Int = R.layout.libs_news_fragment_channel_advert_gdt_native

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): RecyclerView.ViewHolder = AdViewHolder(view, adapter)

    class AdViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The layout must hold a NativeAdContainer with this id, because the ad binds to it.
        val container: NativeAdContainer = view.findViewById(R.id.libs_news_f_c_advert_gdt_native_container)
        val titleTv: TextView = view.findViewById(R.id.libs_news_f_c_advert_gdt_native_title_tv)
        val imageView: ImageView = view.findViewById(R.id.libs_news_f_c_advert_gdt_native_iv)
        val descTv: TextView = view.findViewById(R.id.libs_news_f_c_advert_gdt_native_desc_tv)
    }
}
