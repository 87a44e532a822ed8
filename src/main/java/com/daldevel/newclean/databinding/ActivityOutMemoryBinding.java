package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the memory pop-up: the description, the spinning circle, the flower image that turns
 * into the done mark, the speed-up button and the close button.
 */
public abstract class ActivityOutMemoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView desText;
    @NonNull
    public final ImageView flowerImage;
    @NonNull
    public final ImageView ivCircle;
    @NonNull
    public final TextView speedText;

    public ActivityOutMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , TextView desText
        , ImageView flowerImage
        , ImageView ivCircle
        , TextView speedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.closeButton = closeButton;
            this.desText = desText;
            this.flowerImage = flowerImage;
            this.ivCircle = ivCircle;
            this.speedText = speedText;
    }
}
