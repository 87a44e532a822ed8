/*
 * Abstract binding base for a daily sign item. It holds a title, a subtitle and a selected flag as
 * bindable fields, and declares abstract setters that the subclass implements to mark dirty bits
 * and request a rebind. Only the title and subtitle TextViews are kept as fields.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDailyAcSignBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;
    /**
     * Because this is a primitive, it reads false until a setter runs.
     */
    @Bindable
    public boolean mSelected;

    public ItemDailyAcSignBinding(Object _bindingComponent, View _root, int _localFieldCount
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
