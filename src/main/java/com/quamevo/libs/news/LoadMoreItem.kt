/*
 * Supplies the footer row shown while more news loads. It carries no data, so binding does
 * nothing, and any two LoadMoreItems compare equal, so the adapter sees them as the same item.
 */
package com.quamevo.libs.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamevo.libs.api.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** The row the list shows at its end while the next batch of news loads. */
class LoadMoreItem : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}

    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Equality by type alone pairs with the class-based hashCode, so all instances hash and
     * compare alike.
     */
    override fun equals(other: Any?): Boolean = other is LoadMoreItem

    override fun getLayoutRes(): Int = R.layout.libs_news_fragment_channel_load_more

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): RecyclerView.ViewHolder = LoadMoreViewHolder(view, adapter)

    class LoadMoreViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
