/*
 * Inflates the day-row layout with six included day items and computes each item's title, subtitle
 * and selection from two values, the current day and a day text. Setters and change callbacks from
 * the included bindings only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * those bits, derives per-day values, pushes them into the children through their setters, and
 * then runs each child's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach all six children, so the whole tree is refreshed and queried as one.
 */
package com.daldevel.newclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDailySignBindingImpl extends LayoutDailySignBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes where the six item_daily_sign layouts sit: four inside the view at slot 1,
        // filling slots 3 to 6, and two inside the view at slot 2, filling slots 7 and 8. Size 20
        // matches the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"item_daily_sign", "item_daily_sign", "item_daily_sign", "item_daily_sign"},
            new int[] {3, 4, 5, 6},
            new int[] {com.daldevel.newclean.R.layout.item_daily_sign,
                com.daldevel.newclean.R.layout.item_daily_sign,
                com.daldevel.newclean.R.layout.item_daily_sign,
                com.daldevel.newclean.R.layout.item_daily_sign});
        sIncludes.setIncludes(2, 
            new String[] {"item_daily_sign", "item_daily_sign"},
            new int[] {7, 8},
            new int[] {com.daldevel.newclean.R.layout.item_daily_sign,
                com.daldevel.newclean.R.layout.item_daily_sign});
        // Slots 9 to 19 hold the views that have ids but no expressions; the constructor hands
        // each one to the base class by slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daldevel.newclean.R.id.pop_home_layout, 9);
        sViewsWithIds.put(com.daldevel.newclean.R.id.dialog_coin_num, 10);
        sViewsWithIds.put(com.daldevel.newclean.R.id.daily_bg, 11);
        sViewsWithIds.put(com.daldevel.newclean.R.id.daily_07, 12);
        sViewsWithIds.put(com.daldevel.newclean.R.id.dialog_video_reward_btn, 13);
        sViewsWithIds.put(com.daldevel.newclean.R.id.video_reward_tv, 14);
        sViewsWithIds.put(com.daldevel.newclean.R.id.today_sign, 15);
        sViewsWithIds.put(com.daldevel.newclean.R.id.dialog_ad_container, 16);
        sViewsWithIds.put(com.daldevel.newclean.R.id.pop_home_icon, 17);
        sViewsWithIds.put(com.daldevel.newclean.R.id.title, 18);
        sViewsWithIds.put(com.daldevel.newclean.R.id.dialog_close, 19);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public LayoutDailySignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array: slots 0 to 2 hold the tagged views, 3 to 8 the
        // included bindings, and 9 to 19 the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutDailySignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields, one per included binding, numbered 0 to 5 as
        // onFieldChange expects. Slots 3 to 8 give dayOne to daySix in order.
        super(bindingComponent, root, 6
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[3]
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[4]
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[5]
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[6]
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[7]
            , (com.daldevel.newclean.databinding.ItemDailySignBinding) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags on the three tagged container views.
        this.rewardLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of each item, so an item's rebind request goes through
        // this binding, whose pass ends by running the item's own pass.
        setContainedBinding(this.dayOne);
        setContainedBinding(this.dayTwo);
        setContainedBinding(this.dayThree);
        setContainedBinding(this.dayFour);
        setContainedBinding(this.dayFive);
        setContainedBinding(this.daySix);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate-all bit, which masks 0x1c0, 0x140 and 0x100 all
                // contain, so the next pass recomputes every day. Each child is also invalidated
                // so its own pass rewrites its views.
                mDirtyFlags = 0x100L;
        }
        dayOne.invalidateAll();
        dayTwo.invalidateAll();
        dayThree.invalidateAll();
        dayFour.invalidateAll();
        dayFive.invalidateAll();
        daySix.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or if any of the six items reports
        // pending work. Children are checked in order and the first hit returns.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dayOne.hasPendingBindings()) {
            return true;
        }
        if (dayTwo.hasPendingBindings()) {
            return true;
        }
        if (dayThree.hasPendingBindings()) {
            return true;
        }
        if (dayFour.hasPendingBindings()) {
            return true;
        }
        if (dayFive.hasPendingBindings()) {
            return true;
        }
        if (daySix.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 goes to setCurrentDay and id 3 to setDayText; other ids return false. A null for id
        // 6 fails when unboxed to int.
        boolean variableSet = true;
        if (6 == variableId) {
            setCurrentDay((int) variable);
        }
        else if (3 == variableId) {
            setDayText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentDay(int CurrentDay) {
        // Sets bit 0x40, which lies in both 0x1c0 and 0x140, so titles and selection are both
        // recomputed.
        this.mCurrentDay = CurrentDay;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDayText(@Nullable java.lang.String DayText) {
        // Sets bit 0x80, which lies in 0x1c0 but not in 0x140, so titles are recomputed while
        // selection is left as it is.
        this.mDayText = DayText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to every item, so all bindings in the tree observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.dayOne.setLifecycleOwner(lifecycleOwner);
        this.dayTwo.setLifecycleOwner(lifecycleOwner);
        this.dayThree.setLifecycleOwner(lifecycleOwner);
        this.dayFour.setLifecycleOwner(lifecycleOwner);
        this.dayFive.setLifecycleOwner(lifecycleOwner);
        this.daySix.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in day order: 1 is dayFive, 2 is dayTwo and 4 is dayThree.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onDayOneChanged(fieldId);
            case 1 :
                return onDayFiveChanged(fieldId);
            case 2 :
                return onDayTwoChanged(fieldId);
            case 3 :
                return onDayFourChanged(fieldId);
            case 4 :
                return onDayThreeChanged(fieldId);
            case 5 :
                return onDaySixChanged(fieldId);
        }
        return false;
    }
    // field id 0 means any property of the included binding changed
    public final boolean onDayOneChanged(int fieldId) {
        // Records the dayOne bit and returns true only for field id 0; any specific property id
        // returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same pattern as onDayOneChanged, each handler using its own bit from the flag mapping.
     */
    public final boolean onDayFiveChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onDayTwoChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onDayFourChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    public final boolean onDayThreeChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    public final boolean onDaySixChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so setters called during the pass set bits
        // again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentDay = mCurrentDay;
        java.lang.String dayText = mDayText;
        boolean isDayOne = false;
        boolean isDayTwo = false;
        boolean isDayThree = false;
        boolean isDayFour = false;
        boolean isDayFive = false;
        boolean isDaySix = false;
        boolean dayTwoSelected = false;
        boolean dayThreeSelected = false;
        boolean dayFourSelected = false;
        boolean dayFiveSelected = false;
        boolean daySixSelected = false;
        java.lang.String dayOneText = null;
        java.lang.String dayTwoText = null;
        java.lang.String dayThreeText = null;
        java.lang.String dayFourText = null;
        java.lang.String dayFiveText = null;
        java.lang.String daySixText = null;
        // 0x1c0 is currentDay, dayText or invalidate-all. Each isDay test sets one of two derived
        // bits. The false-branch bit (0x8000 for day two, 0x800 for three, 0x8000000 for four,
        // 0x200000 for five, 0x20000 for six) gates that day's fallback text below.
        if ((dirtyFlags & 0x1c0L) != 0) {
            isDayOne = (currentDay) == (1);
            isDayFour = (currentDay) == (4);
            isDayFive = (currentDay) == (5);
            isDayTwo = (currentDay) == (2);
            isDaySix = (currentDay) == (6);
            isDayThree = (currentDay) == (3);
            if(isDayOne) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
            if(isDayFour) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            if(isDayFive) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            if(isDayTwo) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            if(isDaySix) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if(isDayThree) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // Selection depends only on currentDay (0x140). Days two to six are selected when they
            // are at or after the current day: with currentDay 3, days three to six are selected
            // and day two is not. Day one uses isDayOne, so it is selected only when currentDay is
            // 1. When only dayText changed, these locals stay false but the selection block below
            // is skipped.
            if((dirtyFlags & 0x140L)!=0) {
                    dayThreeSelected = (3) >= (currentDay);
                    daySixSelected = (6) >= (currentDay);
                    dayFiveSelected = (5) >= (currentDay);
                    dayTwoSelected = (2) >= (currentDay);
                    dayFourSelected = (4) >= (currentDay);
            }
        }
        // days before the current one are signed, later ones show the coin label
        if((dirtyFlags & 0x20000L)!=0) {
                // Runs only when day six is not current: 6 > currentDay gives the coin label,
                // otherwise the signed label. With currentDay 7, every day from two to six gets
                // the signed label; with currentDay 0, each gets the coin label.
                boolean beforeDaySix = (6) > (currentDay);
                if(beforeDaySix) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                daySixText = ((beforeDaySix) ? ("现金币") : ("已签到"));
        }
        if((dirtyFlags & 0x8000L)!=0) {
                // Days two to five follow the same rule as day six. Each pair of branch bits only
                // records which label was chosen.
                boolean beforeDayTwo = (2) > (currentDay);
                if(beforeDayTwo) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                dayTwoText = ((beforeDayTwo) ? ("现金币") : ("已签到"));
        }
        if((dirtyFlags & 0x800L)!=0) {
                boolean beforeDayThree = (3) > (currentDay);
                if(beforeDayThree) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
                dayThreeText = ((beforeDayThree) ? ("现金币") : ("已签到"));
        }
        if((dirtyFlags & 0x8000000L)!=0) {
                boolean beforeDayFour = (4) > (currentDay);
                if(beforeDayFour) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                dayFourText = ((beforeDayFour) ? ("现金币") : ("已签到"));
        }
        if((dirtyFlags & 0x200000L)!=0) {
                boolean beforeDayFive = (5) > (currentDay);
                if(beforeDayFive) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                dayFiveText = ((beforeDayFive) ? ("现金币") : ("已签到"));
        }
        // the current day shows the bound day text
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The current day's fallback block did not run, because its false-branch bit was never
            // set, so its title comes only from dayText. Day one never uses a fallback block: it
            // shows dayText when currentDay is 1 and the signed label for any other value,
            // including 0.
            if (isDayThree) {
                dayThreeText = dayText;
            }
            if (isDayTwo) {
                dayTwoText = dayText;
            }
            if (isDaySix) {
                daySixText = dayText;
            }
            if (isDayFive) {
                dayFiveText = dayText;
            }
            dayOneText = ((isDayOne) ? (dayText) : ("已签到"));
            if (isDayFour) {
                dayFourText = dayText;
            }
        }
        else {
            // Reached when none of currentDay, dayText or invalidate-all changed. The title block
            // below is then skipped as well, so the items keep their current titles.
            dayThreeText = null;
            dayFourText = null;
            dayFiveText = null;
            dayOneText = null;
            dayTwoText = null;
            daySixText = null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The day subtitles are constant, so they are written only on invalidate-all.
            this.dayOne.setSubtitle("第1天");
            this.dayTwo.setSubtitle("第2天");
            this.dayThree.setSubtitle("第3天");
            this.dayFour.setSubtitle("第4天");
            this.dayFive.setSubtitle("第5天");
            this.daySix.setSubtitle("第6天");
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // These setters only store values and set the child's dirty bits; the child views
            // change when executeBindingsOn runs below.
            this.dayOne.setSelected(isDayOne);
            this.dayTwo.setSelected(dayTwoSelected);
            this.dayThree.setSelected(dayThreeSelected);
            this.dayFour.setSelected(dayFourSelected);
            this.dayFive.setSelected(dayFiveSelected);
            this.daySix.setSelected(daySixSelected);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // With currentDay 3 and a dayText of T, days one and two get the signed label, day
            // three gets T, and days four to six get the coin label.
            this.dayOne.setTitle(dayOneText);
            this.dayTwo.setTitle(dayTwoText);
            this.dayThree.setTitle(dayThreeText);
            this.dayFour.setTitle(dayFourText);
            this.dayFive.setTitle(dayFiveText);
            this.daySix.setTitle(daySixText);
        }
        // Runs each item's pending pass after its values were set above, so the values from this
        // pass reach the item views before this method returns.
        executeBindingsOn(dayOne);
        executeBindingsOn(dayTwo);
        executeBindingsOn(dayThree);
        executeBindingsOn(dayFour);
        executeBindingsOn(dayFive);
        executeBindingsOn(daySix);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayOne
        flag 1 (0x2L): dayFive
        flag 2 (0x4L): dayTwo
        flag 3 (0x8L): dayFour
        flag 4 (0x10L): dayThree
        flag 5 (0x20L): daySix
        flag 6 (0x40L): currentDay
        flag 7 (0x80L): dayText
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
