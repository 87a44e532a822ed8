/*
 * Wraps one TTNativeExpressAd as a FlexibleAdapter list item that renders the ad once and then
 * reuses the rendered view. On the first bind the item registers an AdInteractionListener and asks
 * the ad to render. The listener's success callback stores the rendered view in the item and puts
 * it into the holder's FrameLayout if that holder still shows this item. Later binds move the
 * stored view from whatever parent it has into the new holder's container, and unbind takes it out
 * again. A failed render logs the error and asks the adapter to rebind the position.
 */
package com.quamevo.libs.news

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quamevo.libs.api.R
import com.quamevo.libs.AdKeyStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TtNativeExpressAdItem(private val ad: TTNativeExpressAd) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    /**
     * The rendered ad view, set by onRenderSuccess; while it is null, every bind starts a new
     * render.
     */
    private var view: View? = null

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as AdViewHolder

        if (view == null) {
            ad.setExpressInteractionListener(AdInteractionListener(this, holder, position, adapter))
            ad.render()
        } else {
            holder.container.removeAllViews()
            // A View can have only one parent, so the stored view is detached from its previous
            // container before addView, which would otherwise throw.
            view?.let { it.parent?.let { x -> (x as ViewGroup).removeView(view) } }
            holder.container.addView(view)
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int) {
        holder as AdViewHolder
        holder.container.removeView(view)
    }

    override fun hashCode(): Int {
        // Like equals, the hash depends only on the ad.
        return ad.hashCode()
    }

    override fun equals(other: Any?): Boolean =
            other != null && other is TtNativeExpressAdItem && other.ad == ad

    override fun getLayoutRes(): Int = R.layout.libs_news_fragment_channel_advert_tt_native_express

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): RecyclerView.ViewHolder = AdViewHolder(view, adapter)

    /**
     * The container is found once, when the holder is created, and kept so that binds and
     * callbacks reach it without searching.
     */
    class AdViewHolder private constructor(view: View, adapter: FlexibleAdapter<*>, val container: FrameLayout) : FlexibleViewHolder(view, adapter) {
        constructor(view: View, adapter: FlexibleAdapter<*>) : this(view, adapter, view.findViewById(R.id.libs_news_f_c_advert_tt_native_express_fl))
    }

    class AdInteractionListener(private val adItem: TtNativeExpressAdItem, private val holder: AdViewHolder, private val position: Int, private val adapter: FlexibleAdapter<*>) : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdShow(view: View?, type: Int) {
        }

        override fun onAdClicked(view: View?, type: Int) {
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            AdKeyStore.logError("位于第 $position 个位置的广告条目渲染失败，来自头条 SDK 的错误信息：$code: $msg")
            // The rebind finds view still null and so renders the ad again.
            adapter.notifyItemChanged(position)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            adItem.view = view
            // A holder that shows another item by now is left alone; this item's next bind adds the view.
            if (adapter.getItem(holder.bindingAdapterPosition) != adItem) return
            holder.container.removeAllViews()
            adItem.view?.let { it.parent?.let { x -> (x as ViewGroup).removeView(adItem.view) } }
            holder.container.addView(adItem.view)
        }
    }
}
