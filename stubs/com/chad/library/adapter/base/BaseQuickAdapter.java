/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
   a RecyclerView adapter that inflates one layout per item and hands each item to convert; an
   expandable item's sub-items are shown below it while it is expanded. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected final int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Always builds a plain BaseViewHolder and casts it to K, so an adapter declaring a
        // BaseViewHolder subclass gets a ClassCastException once the holder reaches code typed to
        // that subclass; BRVAH 2.x creates the declared subclass by reflection.
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Shows the sub-items of the expandable item at position (and theirs, where expanded). */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        if (!(mData.get(position) instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) mData.get(position);
        if (item.isExpanded()) return 0;
        item.setExpanded(true);
        List<T> shown = new ArrayList<>();
        addShown(item, shown);
        mData.addAll(position + 1, shown);
        // animate is ignored: the rows are always announced with item-range notifications, where
        // BRVAH 2.x calls notifyDataSetChanged when animate is false.
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, shown.size());
        return shown.size();
    }

    /** Hides the rows below the expandable item at position that expand showed. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        if (!(mData.get(position) instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) mData.get(position);
        if (!item.isExpanded()) return 0;
        List<T> shown = new ArrayList<>();
        addShown(item, shown);
        item.setExpanded(false);
        mData.subList(position + 1, position + 1 + shown.size()).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, shown.size());
        return shown.size();
    }

    @SuppressWarnings("unchecked")
    private void addShown(AbstractExpandableItem<T> item, List<T> shown) {
        if (!item.hasSubItem()) return;
        for (T sub : item.getSubItems()) {
            shown.add(sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<T>) sub).isExpanded()) {
                addShown((AbstractExpandableItem<T>) sub, shown);
            }
        }
    }
}
