package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the app manager layout; variables are observable so size and highlight changes
 * rebind by themselves.
 */
public abstract class ActivityAppManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView appRv;
    @Bindable
    public ObservableLong appSize;
    @Bindable
    public String freeSpace;
    @Bindable
    public ObservableBoolean highlighted;
    @NonNull
    public final Button removeBtn;
    @NonNull
    public final View titleBar;
    @Bindable
    public String usedSpace;
    @NonNull
    public final TextView usedTv;

    public abstract void setAppSize(@Nullable ObservableLong observableLong);

    public abstract void setFreeSpace(@Nullable String str);

    public abstract void setHighlighted(@Nullable ObservableBoolean observableBoolean);

    public abstract void setUsedSpace(@Nullable String str);

    /**
     * The view3 and view4 parameters are accepted but not stored in any field.
     */
    public ActivityAppManagerBinding(Object obj, View view, int i, View view2, RecyclerView appRv2, View view3, Button removeBtn2, TextView view4, TextView usedTv2) {
        super(obj, view, i);
        this.titleBar = view2;
        this.appRv = appRv2;
        this.removeBtn = removeBtn2;
        this.usedTv = usedTv2;
    }
}
