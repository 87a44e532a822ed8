/*
 * Declares the app manager screen binding. It keeps the title bar, app list, remove button and
 * storage text view. It also exposes four bindable variables, app size, highlight state, used
 * space and free space, whose setters are left to the subclass. The two observable variables let
 * later value changes rebind the views without calling their setters again.
 */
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

public abstract class ActivityAppManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView appRv;
    /**
     * Observable, so a change after assignment can reach the binding through its field-change
     * callback.
     */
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

    public abstract void setAppSize(@Nullable ObservableLong AppSize);

    public abstract void setFreeSpace(@Nullable String FreeSpace);

    public abstract void setHighlighted(@Nullable ObservableBoolean Highlighted);

    public abstract void setUsedSpace(@Nullable String UsedSpace);

    /**
     * The backRedpack and lableTv parameters are accepted but not stored in any field.
     */
    public ActivityAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View titleBar, RecyclerView appRv, View backRedpack, Button removeBtn, TextView lableTv, TextView usedTv) {
        // _localFieldCount is the number of observable slots the base class tracks. The
        // implementation passes 2, one for appSize and one for highlighted.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.appRv = appRv;
        this.removeBtn = removeBtn;
        this.usedTv = usedTv;
    }
}
