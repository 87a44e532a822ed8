package com.daldevel.newclean.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the power-saving screen binding; the layout has no views the code looks up.
 */
public abstract class ActivityFakeSavePowerBinding extends ViewDataBinding {

    public ActivityFakeSavePowerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
