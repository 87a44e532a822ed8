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

/**
 * Binding for the charge screen; only rv, btn and tvChargeAnim are kept, while the other views
 * passed in go unstored.
 */
public abstract class ActivityChargeBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @Bindable
    public Integer cnt;
    /**
     * isScanning is observable, so changes to it rebind without calling the setter again.
     */
    @Bindable
    public ObservableBoolean isScanning;
    @Bindable
    public List list;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvChargeAnim;

    public abstract void setCnt(@Nullable Integer num);

    public abstract void setIsScanning(@Nullable ObservableBoolean observableBoolean);

    public abstract void setList(@Nullable List list2);

    public ActivityChargeBinding(Object obj, View view, int i, RecyclerView rv2, View view2, Button btn2, ConstraintLayout layout, TextView tvChargeAnim2, TextView tvTipsTitle, ImageView stateImage, TextView tvTips, ImageView stubChargeOpenIcon, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.rv = rv2;
        this.btn = btn2;
        this.tvChargeAnim = tvChargeAnim2;
    }
}
