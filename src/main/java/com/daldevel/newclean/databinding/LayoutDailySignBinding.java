/*
 * Declares the fields and abstract setters shared by the day-row layout binding: six included day
 * items, five named views, and two bindable values, a current day and a day text. The constructor
 * stores the six items and five of the views it is handed. LayoutDailySignBindingImpl implements
 * both setters and turns the two values into each item's title and selection.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDailySignBinding extends ViewDataBinding {
  /**
   * Each day is its own ItemDailySignBinding; the subclass passes the bindings from slots 3 to 8,
   * one per day in order.
   */
  @NonNull
  public final ItemDailySignBinding dayOne;

  @NonNull
  public final ItemDailySignBinding dayTwo;

  @NonNull
  public final ItemDailySignBinding dayThree;

  @NonNull
  public final ItemDailySignBinding dayFour;

  @NonNull
  public final ItemDailySignBinding dayFive;

  @NonNull
  public final ItemDailySignBinding daySix;

  /**
   * Taken from the dialogClose argument; the following view fields likewise take
   * dialogVideoRewardBtn, rewardLayout, todaySign and videoRewardTv.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout videoRewardButton;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView todaySignText;

  @NonNull
  public final TextView videoRewardText;

  /**
   * The subclass compares this against 1 to 6; any other value makes no day current.
   */
  @Bindable
  public int mCurrentDay;

  /**
   * Becomes the title of whichever day equals mCurrentDay.
   */
  @Bindable
  public String mDayText;

  public LayoutDailySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDailySignBinding dayOne, ItemDailySignBinding dayTwo, ItemDailySignBinding dayThree,
      ItemDailySignBinding dayFour, ItemDailySignBinding dayFive, ItemDailySignBinding daySix,
      ImageView daily07, ImageView dailyBg, FrameLayout dialogAdContainer, ImageView dialogClose,
      TextView dialogCoinNum, LinearLayout dialogVideoRewardBtn, LinearLayout rewardLayout,
      TextView popHomeIcon, ConstraintLayout popHomeLayout, TextView title, TextView todaySign,
      TextView videoRewardTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOne = dayOne;
    this.dayTwo = dayTwo;
    this.dayThree = dayThree;
    this.dayFour = dayFour;
    this.dayFive = dayFive;
    this.daySix = daySix;
    this.closeButton = dialogClose;
    this.videoRewardButton = dialogVideoRewardBtn;
    this.rewardLayout = rewardLayout;
    this.todaySignText = todaySign;
    this.videoRewardText = videoRewardTv;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind rather than updating
   * views directly.
   */
  public abstract void setCurrentDay(int currentDay);

  public abstract void setDayText(@Nullable String dayText);
}
