/*
 * Inflates one binding per holder and sets a single click listener on it when the holder is
 * created. Binding a position only swaps the row's variable, so rows reflect whatever the list
 * holds at bind time.
 */
package com.daldevel.commonlib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a data-binding row layout: each row gets its item as the variable
 * variableId, and a tap calls onItemClick with the row view and its position.
 */
class CommonAdapter<T>(
    private val context: Context,
    private val layoutId: Int,
    private val variableId: Int,
    private val list: List<T>,
    private val onItemClick: ((View, Int) -> Unit)? = null
) : RecyclerView.Adapter<CommonAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
        val holder = BindingHolder(binding)
        /**
         * The position is read at click time, so it stays right after items move. NO_POSITION,
         * which a row pending removal or layout has, is ignored.
         */
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.setVariable(variableId, list[position])
        // Applies the new item now rather than on the next frame, so a recycled row never shows
        // its previous item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = list.size
}
