package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the lock-screen power layout: three bound texts (time, date and week, battery
 * with its charging icon) and the views mapped by id. The variable fields are written by the Impl
 * setters.
 */
public abstract class ActivityPowerBinding extends ViewDataBinding {
    /** Battery text; its top drawable shows the charging state. */
    @NonNull
    public final TextView powerBattery;
    /** Date and week text. */
    @NonNull
    public final TextView powerDate;
    /** Time text. */
    @NonNull
    public final TextView powerTime;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView cleanNow;
    @NonNull
    public final ConstraintLayout unlockScreenBtn;
    @Bindable
    public String currentTime;
    @Bindable
    public String currentDate;
    @Bindable
    public String currentWeek;
    @Bindable
    public String currentBattery;
    @Bindable
    public Boolean isPower;

    /**
     * The argument order has to match the casts in ActivityPowerBindingImpl; the three bound texts,
     * the root, the clean button and the unlock slider are kept.
     */
    public ActivityPowerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , TextView batteryView
        , ConstraintLayout cleanLayout
        , TextView cleanNow
        , TextView cleanShowHint
        , TextView dateView
        , TextView timeView
        , ImageView rootBgImg
        , ConstraintLayout rootLayout
        , TextView slidingTv
        , ConstraintLayout unlockScreenBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.powerBattery = batteryView;
            this.powerDate = dateView;
            this.powerTime = timeView;
            this.rootLayout = rootLayout;
            this.cleanNow = cleanNow;
            this.unlockScreenBtn = unlockScreenBtn;
    }
    public abstract void setCurrentBattery(@Nullable String CurrentBattery);
    public abstract void setCurrentDate(@Nullable String CurrentDate);
    public abstract void setCurrentTime(@Nullable String CurrentTime);
    public abstract void setCurrentWeek(@Nullable String CurrentWeek);
    public abstract void setIsPower(@Nullable Boolean IsPower);
}
