/*
 * Binds each TypeItem to a file_type_item row. The name resource and top icon go on one TextView,
 * and the size value goes on a second view through the holder.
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

public final class FileTypeAdapter extends BaseQuickAdapter {
    public FileTypeAdapter(@Nullable List<TypeItem> list) {
        super(R.layout.file_type_item, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        TypeItem type = (TypeItem) item;
        // Null items are skipped, so a recycled row keeps its previous content.
        if (type != null) {
            ((TextView) holder.getView(R.id.file_type_name_icon)).setText(type.nameRes);

            // The setText just above casts without checking, so execution only reaches this
            // guarded lookup when the view is already a TextView.
            View nameView = holder.getView(R.id.file_type_name_icon);
            TextView nameIcon = (nameView instanceof TextView) ? ((TextView) nameView) : null;
            if (nameIcon != null) {
                nameIcon.setCompoundDrawablesWithIntrinsicBounds(0, type.iconRes, 0, 0);
            }

            // The size is passed through as stored in the item, with no formatting here.
            holder.setText(R.id.file_type_size, type.size);
        }
    }
}
