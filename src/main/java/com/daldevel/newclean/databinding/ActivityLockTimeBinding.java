/*
 * Holds the seven lock-screen clock views that a subclass looks up and passes in, each set once as
 * a final field.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the lock-screen clock pop-up: wallpaper background, time, date and battery texts,
 * the clean and speed-up buttons and the swipe area.
 */
public abstract class ActivityLockTimeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final TextView batteryLevelText;
    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView speedButton;
    @NonNull
    public final TextView timeText;
    /**
     * Typed as a plain View, so the layout may use any view class here.
     */
    @NonNull
    public final View touchView;

    /**
     * View arguments follow the field names' alphabetical order, which a subclass must match.
     */
    public ActivityLockTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundView
        , TextView batteryLevelText
        , TextView cleanButton
        , TextView dateText
        , TextView speedButton
        , TextView timeText
        , View touchView
    ) {
        // _localFieldCount goes to ViewDataBinding as the number of observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
            this.backgroundView = backgroundView;
            this.batteryLevelText = batteryLevelText;
            this.cleanButton = cleanButton;
            this.dateText = dateText;
            this.speedButton = speedButton;
            this.timeText = timeText;
            this.touchView = touchView;
    }
}
