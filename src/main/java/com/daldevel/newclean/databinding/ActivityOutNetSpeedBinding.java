package com.daldevel.newclean.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the network-speed pop-up binding; the layout has no views the code looks up.
 */
public abstract class ActivityOutNetSpeedBinding extends ViewDataBinding {

    public ActivityOutNetSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
