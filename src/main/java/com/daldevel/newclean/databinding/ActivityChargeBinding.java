/*
 * Declares the charge screen binding. It keeps references to the list, button and animation text
 * view, and exposes three bindable variables: a count, a scanning flag and a list. Their setters
 * are left abstract for a subclass to implement.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ActivityChargeBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @Bindable
    public Integer cnt;
    @Bindable
    public ObservableBoolean isScanning;
    @Bindable
    public List list;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvChargeAnim;

    public abstract void setCnt(@Nullable Integer Cnt);

    public abstract void setIsScanning(@Nullable ObservableBoolean IsScanning);

    public abstract void setList(@Nullable List list);

    /**
     * Only rv, btn and tvChargeAnim are stored. The title, layouts, icons and other text views are
     * accepted and dropped, so code needing them must find them another way.
     */
    public ActivityChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, View chargeTitle, Button btn, ConstraintLayout killLayout, TextView tvChargeAnim, TextView killingTv, ImageView mainIcon, TextView mainTv, ImageView roundIv, ConstraintLayout scanLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.btn = btn;
        this.tvChargeAnim = tvChargeAnim;
    }
}
