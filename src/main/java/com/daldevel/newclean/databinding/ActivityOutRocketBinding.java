package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the rocket speed-up pop-up; the line image fades while the rocket flies.
 */
public abstract class ActivityOutRocketBinding extends ViewDataBinding {

    @NonNull
    public final ImageView lineImage;

    public ActivityOutRocketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView lineImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.lineImage = lineImage;
    }
}
