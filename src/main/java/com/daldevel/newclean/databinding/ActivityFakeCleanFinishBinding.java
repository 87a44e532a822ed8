/*
 * Abstract binding for a finish screen that keeps its icon and text views as public fields.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFakeCleanFinishBinding extends ViewDataBinding {

    @NonNull
    public final ImageView finishIcon;
    @NonNull
    public final TextView finishText;

    public ActivityFakeCleanFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , ConstraintLayout cardFinish
        , ImageView finishIcon
        , TextView finishText
    ) {
        // The ad container and card layout passed in are not stored, so they cannot be reached
        // through this type.
        super(_bindingComponent, _root, _localFieldCount);
            this.finishIcon = finishIcon;
            this.finishText = finishText;
    }
}
