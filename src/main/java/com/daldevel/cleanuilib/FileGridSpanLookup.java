package com.daldevel.cleanuilib;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup for the image and WeChat grids: type-2 items fill a single cell and every other type
 * spans the whole row.
 */
public final class FileGridSpanLookup extends GridLayoutManager.SpanSizeLookup{


    /**
     * The manager must be the one this lookup is set on, or full rows span the wrong number of
     * columns.
     */
    public FileGridSpanLookup(final RecycleViewAdapter adapter, final GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    // 类型为 2 的条目只占一格，其余条目占满整行
    @Override
    public int getSpanSize(int position) {
        // Reads the span count from the manager on every call, so a change to the column count
        // carries over.
        return 2 == adapter.getItemViewType(position) ? 1 : manager.getSpanCount();
    }

    public final RecycleViewAdapter adapter;

    public final GridLayoutManager manager;


}
