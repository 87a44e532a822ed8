/*
 * Abstract binding base for a daily sign item. It declares bindable title, subtitle and selected
 * fields and abstract setters for all three. The constructor receives a background image, the two
 * TextViews and an icon image, and keeps only the title and subtitle views as fields.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDailySignBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;
    /**
     * Because this is a primitive, it reads false until setSelected runs.
     */
    @Bindable
    public boolean mSelected;

    public ItemDailySignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemDailyBg
        , TextView titleView
        , TextView subtitleView
        , ImageView itemDailyIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setSelected(boolean Selected);

}
