/*
 * Holds the low-battery pop-up's four views, each passed in by a subclass and kept in a final
 * field.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the low-battery pop-up: the battery text, the action button, the close button and
 * the ad container.
 */
public abstract class ActivityLowPowerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView batteryPercentText;
    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final ImageView exitCloseButton;

    /**
     * View arguments come in the fields' alphabetical order, adContainer first; a subclass must
     * pass its slots in that order.
     */
    public ActivityLowPowerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , TextView batteryPercentText
        , TextView cleanButton
        , ImageView exitCloseButton
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
            this.adContainer = adContainer;
            this.batteryPercentText = batteryPercentText;
            this.cleanButton = cleanButton;
            this.exitCloseButton = exitCloseButton;
    }
}
