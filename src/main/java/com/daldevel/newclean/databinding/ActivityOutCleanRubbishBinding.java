/*
 * Holds the junk pop-up's ten views, passed in by a subclass and kept in final fields: three
 * ConstraintLayouts, five TextViews and two ImageViews.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the junk pop-up: the found-junk state (header and clean button), the cleaning
 * state (spinning circle) and the result state (icon, tip and countdown).
 */
public abstract class ActivityOutCleanRubbishBinding extends ViewDataBinding {

    @NonNull
    public final TextView cleanButton;
    /**
     * Typed as a TextView, not an ImageView.
     */
    @NonNull
    public final TextView cleanIcon;
    @NonNull
    public final TextView cleanTip;
    /**
     * cleaningLayout, resultLayout and rubbishLayout are the three ConstraintLayout containers.
     */
    @NonNull
    public final ConstraintLayout cleaningLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView ivCircle;
    @NonNull
    public final ConstraintLayout resultLayout;
    @NonNull
    public final ConstraintLayout rubbishLayout;

    /**
     * View arguments follow case-sensitive name order, so cleanTip precedes cleaningLayout because
     * capital T sorts before lowercase i; a subclass must match it.
     */
    public ActivityOutCleanRubbishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cleanButton
        , TextView cleanIcon
        , TextView cleanTip
        , ConstraintLayout cleaningLayout
        , ImageView closeButton
        , TextView countdownText
        , TextView headerText
        , ImageView ivCircle
        , ConstraintLayout resultLayout
        , ConstraintLayout rubbishLayout
    ) {
        // _localFieldCount is the observed-field count ViewDataBinding tracks.
        super(_bindingComponent, _root, _localFieldCount);
            this.cleanButton = cleanButton;
            this.cleanIcon = cleanIcon;
            this.cleanTip = cleanTip;
            this.cleaningLayout = cleaningLayout;
            this.closeButton = closeButton;
            this.countdownText = countdownText;
            this.headerText = headerText;
            this.ivCircle = ivCircle;
            this.resultLayout = resultLayout;
            this.rubbishLayout = rubbishLayout;
    }
}
