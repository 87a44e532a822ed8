/*
 * Binds each TypeItem in the list to an events_item row. It puts the item's name resource as text,
 * and its icon resource as a top compound drawable, on the same TextView.
 */
package com.daldevel.newclean.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldevel.newclean.R;

import app.clean.ui.model.TypeItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class EventsAdapter extends BaseQuickAdapter {
    public EventsAdapter(@Nullable List<TypeItem> list) {
        super(R.layout.events_item, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        TypeItem typeItem = (TypeItem) item;
        // Null items are skipped, so a recycled row keeps whatever it last showed.
        if (typeItem != null) {
            View nameIcon = holder.getView(R.id.events_name_icon);

            // The type check means a layout where this id is not a TextView leaves the row
            // unchanged instead of throwing.
            TextView textView = (nameIcon instanceof TextView) ? ((TextView) nameIcon) : null;
            if (textView != null) {
                textView.setText(typeItem.nameRes);
            }
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, typeItem.iconRes, 0, 0);
            }
            holder.getAdapterPosition();
        }
    }
}
