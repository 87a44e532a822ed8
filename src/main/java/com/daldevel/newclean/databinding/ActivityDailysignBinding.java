/*
 * Abstract binding for a daily sign-in screen. It exposes six included day-cell bindings, an ad
 * container, a reward button with its label, and two bindable values: the current sign day and the
 * text shown in that day's cell. The concrete subclass implements the two setters and derives each
 * cell's title and selected state from them.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDailysignBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ItemDailyAcSignBinding day1Binding;
    @NonNull
    public final ItemDailyAcSignBinding day2Binding;
    @NonNull
    public final ItemDailyAcSignBinding day3Binding;
    @NonNull
    public final ItemDailyAcSignBinding day4Binding;
    @NonNull
    public final ItemDailyAcSignBinding day5Binding;
    @NonNull
    public final ItemDailyAcSignBinding day6Binding;
    @NonNull
    public final LinearLayout videoRewardButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View titleBar;
    @NonNull
    public final TextView todaySignText;
    @NonNull
    public final TextView videoRewardText;
    /**
     * Defaults to 0 until setSignDay runs. The subclass compares it with 1 to 6 to pick each
     * cell's title and selection.
     */
    @Bindable
    public int mSignDay;
    @Bindable
    public String mSignText;

    /**
     * Sixteen views arrive, but daily07, dailyBg, dialogCoinNum and title are accepted and not
     * stored. Several others are kept under different names, for example loading becomes
     * contentLayout.
     */
    public ActivityDailysignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , ItemDailyAcSignBinding day1
        , ItemDailyAcSignBinding day2
        , ItemDailyAcSignBinding day3
        , ItemDailyAcSignBinding day4
        , ItemDailyAcSignBinding day5
        , ItemDailyAcSignBinding day6
        , ImageView daily07
        , ImageView dailyBg
        , TextView dialogCoinNum
        , LinearLayout dialogVideoRewardBtn
        , LinearLayout loading
        , TextView title
        , View titleBar
        , TextView todaySign
        , TextView videoRewardTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.adContainer = adContainer;
            this.day1Binding = day1;
            this.day2Binding = day2;
            this.day3Binding = day3;
            this.day4Binding = day4;
            this.day5Binding = day5;
            this.day6Binding = day6;
            this.videoRewardButton = dialogVideoRewardBtn;
            this.contentLayout = loading;
            this.titleBar = titleBar;
            this.todaySignText = todaySign;
            this.videoRewardText = videoRewardTv;
    }
    /**
     * Implemented in the subclass, where each setter sets its own dirty bit, notifies its property
     * id and requests a rebind.
     */
    public abstract void setSignText(@Nullable String SignText);
    public abstract void setSignDay(int SignDay);
}
