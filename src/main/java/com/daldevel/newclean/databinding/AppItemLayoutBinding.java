/*
 * Abstract binding base for an app item row with an icon, a title and a size TextView, plus the
 * bindable AppInfo variable. The subclass passes the views in icon, title, size order and fills
 * all three from the AppInfo.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.boot.model.AppInfo;

public abstract class AppItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView titleView;
    @Bindable
    public AppInfo mAppInfo;

    public AppItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView sizeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.sizeView = sizeView;
        this.titleView = titleView;
    }
}
