/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
   an item whose sub-items the adapter shows below it while it is expanded. */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems = new ArrayList<>();

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems.size() > 0;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }
}
