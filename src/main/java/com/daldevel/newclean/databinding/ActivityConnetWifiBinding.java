/*
 * Abstract binding for a Wi-Fi connection screen that keeps two of its text views as public
 * fields.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityConnetWifiBinding extends ViewDataBinding {

    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final TextView exitCloseButton;

    public ActivityConnetWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout appInfoLayout
        , TextView cleanButton
        , TextView exitCloseButton
        , TextView haveConnectWifi
        , TextView immediatelySpeed
        , TextView labelTv
    ) {
        // The other four views passed in are not kept, so only the two text views can be reached
        // through this type.
        super(_bindingComponent, _root, _localFieldCount);
            this.cleanButton = cleanButton;
            this.exitCloseButton = exitCloseButton;
    }
}
