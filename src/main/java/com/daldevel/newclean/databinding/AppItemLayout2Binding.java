/*
 * Abstract binding base for an app item row: it exposes an icon ImageView, a label TextView and
 * the bindable AppInfo variable, which the subclass reads in executeBindings.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.boot.model.AppInfo;

public abstract class AppItemLayout2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @Bindable
    public AppInfo mAppInfo;

    public AppItemLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
