/*
 * Binds the daily sign-in screen: six included day-cell bindings each receive a title, a subtitle
 * and a selected flag derived from two variables, the sign day and the sign text. The setters OR
 * bits into mDirtyFlags (0x40 for the day, 0x80 for the text), and invalidateAll sets 0x100.
 * executeBindings snapshots those bits, computes a result for each day, pushes it into the
 * children and then runs each child's own pending bindings. Full invalidation, pending checks and
 * the lifecycle owner are all forwarded to the six children. Bits 0x1 to 0x20 record change
 * notices for the children that arrive through onFieldChange.
 */
package com.daldevel.newclean.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daldevel.newclean.R;

public class ActivityDailysignBindingImpl extends ActivityDailysignBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"item_daily_ac_sign", "item_daily_ac_sign", "item_daily_ac_sign", "item_daily_ac_sign"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.item_daily_ac_sign, R.layout.item_daily_ac_sign, R.layout.item_daily_ac_sign, R.layout.item_daily_ac_sign});
        sIncludes.setIncludes(2, 
            new String[] {"item_daily_ac_sign", "item_daily_ac_sign"},
            new int[] {8, 9},
            new int[] {R.layout.item_daily_ac_sign, R.layout.item_daily_ac_sign});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.dialog_coin_num, 11);
        sViewsWithIds.put(R.id.daily_bg, 12);
        sViewsWithIds.put(R.id.daily_07, 13);
        sViewsWithIds.put(R.id.dialog_video_reward_btn, 14);
        sViewsWithIds.put(R.id.video_reward_tv, 15);
        sViewsWithIds.put(R.id.today_sign, 16);
        sViewsWithIds.put(com.daldevel.cleanuilib.R.id.ad_container, 17);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout secondRowLayout;

    public ActivityDailysignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes makes mapBindings return binding objects, not plain views, for the
        // included layouts in slots 4 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDailysignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares six local fields, one per included day binding; onFieldChange maps their ids to
        // the day bits.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[17]
            , (ItemDailyAcSignBinding) bindings[4]
            , (ItemDailyAcSignBinding) bindings[5]
            , (ItemDailyAcSignBinding) bindings[6]
            , (ItemDailyAcSignBinding) bindings[7]
            , (ItemDailyAcSignBinding) bindings[8]
            , (ItemDailyAcSignBinding) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[10]
            , (View) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            );
        // Registers each included day binding as contained by this one.
        setContainedBinding(this.day1Binding);
        setContainedBinding(this.day2Binding);
        setContainedBinding(this.day3Binding);
        setContainedBinding(this.day4Binding);
        setContainedBinding(this.day5Binding);
        setContainedBinding(this.day6Binding);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is the second row, which holds days 5 and 6 according to sIncludes; slot 1, kept
        // as contentLayout, holds days 1 to 4.
        this.secondRowLayout = (LinearLayout) bindings[2];
        this.secondRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 falls inside masks 0x1c0 and 0x140 and is the only bit that writes the
                // fixed subtitles, so this is what first fills all six cells. Each child is also
                // invalidated so its own views refresh.
                mDirtyFlags = 0x100L;
        }
        day1Binding.invalidateAll();
        day2Binding.invalidateAll();
        day3Binding.invalidateAll();
        day4Binding.invalidateAll();
        day5Binding.invalidateAll();
        day6Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has bits set or any child does. Children are
        // checked from day 1 to day 6, and the check stops at the first one that is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (day1Binding.hasPendingBindings()) {
            return true;
        }
        if (day2Binding.hasPendingBindings()) {
            return true;
        }
        if (day3Binding.hasPendingBindings()) {
            return true;
        }
        if (day4Binding.hasPendingBindings()) {
            return true;
        }
        if (day5Binding.hasPendingBindings()) {
            return true;
        }
        if (day6Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSignDay((Integer) variable);
        }
        else if (3 == variableId) {
            setSignText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignText(@Nullable String SignText) {
        this.mSignText = SignText;
        synchronized(this) {
            // Bit 0x80 re-runs only the title computation (mask 0x1c0). Selection (mask 0x140) is
            // left alone because it does not depend on the text.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSignDay(int SignDay) {
        this.mSignDay = SignDay;
        synchronized(this) {
            // Bit 0x40 falls in both 0x1c0 and 0x140, so a new day refreshes the titles and
            // selections of all six cells.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each child after setting it on this binding.
        super.setLifecycleOwner(lifecycleOwner);
        day1Binding.setLifecycleOwner(lifecycleOwner);
        day2Binding.setLifecycleOwner(lifecycleOwner);
        day3Binding.setLifecycleOwner(lifecycleOwner);
        day4Binding.setLifecycleOwner(lifecycleOwner);
        day5Binding.setLifecycleOwner(lifecycleOwner);
        day6Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are not in day order: 0, 1 and 2 map to days 1, 2 and 3, but 3, 4 and 5 map to
        // days 6, 5 and 4. Each handler sets its own bit, from 0x1 to 0x20 in local-id order.
        switch (localFieldId) {
            case 0 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay1Binding(fieldId);
            }
            case 1 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay2Binding(fieldId);
            }
            case 2 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay3Binding(fieldId);
            }
            case 3 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay6Binding(fieldId);
            }
            case 4 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay5Binding(fieldId);
            }
            case 5 : {
                ItemDailyAcSignBinding binding = (ItemDailyAcSignBinding) object;
                return onChangeDay4Binding(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeDay1Binding(int fieldId) {
        // Only fieldId 0 counts as a change, and the other five handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDay2Binding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDay3Binding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDay6Binding(int fieldId) {
        // Local field 3 belongs to day 6 and sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDay5Binding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDay4Binding(int fieldId) {
        if (fieldId == 0) {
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
        // Snapshots and clears the bits under the lock, so a setter called during this pass
        // schedules a new pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Titles start as null and flags as false. A title left null by a skipped block is never
        // pushed, because the push uses the same 0x1c0 mask that guards its computation.
        int signDay = mSignDay;
        String title1 = null;
        String signText = mSignText;
        String title4 = null;
        String title6 = null;
        String title2 = null;
        String title5 = null;
        String title3 = null;
        boolean signDay1 = false;
        boolean box4 = false;
        boolean box5 = false;
        boolean box2 = false;
        boolean box6 = false;
        boolean box3 = false;
        boolean box3Selected = false;
        boolean box6Selected = false;
        boolean box5Selected = false;
        boolean box2Selected = false;
        boolean box4Selected = false;

        // Runs on a day change, a text change or a full invalidation. Each flag marks whether that
        // day is the current sign day, so at most one of the six is true.
        if ((dirtyFlags & 0x1c0L) != 0) {


                // read signDay == 1
                signDay1 = (signDay) == (1);
                // read signDay == 4
                box4 = (signDay) == (4);
                // read signDay == 5
                box5 = (signDay) == (5);
                // read signDay == 2
                box2 = (signDay) == (2);
                // read signDay == 6
                box6 = (signDay) == (6);
                // read signDay == 3
                box3 = (signDay) == (3);
            // Branch bits go only into the local copy of the flags. The "not current" bit for days
            // 2 to 6 (0x8000, 0x800, 0x8000000, 0x200000, 0x20000) decides whether that day's
            // default title is computed below.
            if((dirtyFlags & 0x1c0L) != 0) {
                if(signDay1) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(box4) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(box5) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(box2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(box6) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(box3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Runs only on a day change or a full invalidation. A cell from day 2 onward is selected
        // when its day is at or after the sign day; for example, signDay 3 selects days 3 to 6 and
        // leaves day 2 unselected.
        if ((dirtyFlags & 0x140L) != 0) {

                // read 3 >= signDay
                box3Selected = (3) >= (signDay);
                // read 6 >= signDay
                box6Selected = (6) >= (signDay);
                // read 5 >= signDay
                box5Selected = (5) >= (signDay);
                // read 2 >= signDay
                box2Selected = (2) >= (signDay);
                // read 4 >= signDay
                box4Selected = (4) >= (signDay);
        }
        // a day after the current sign day shows the reward, an earlier one shows as signed
        if ((dirtyFlags & 0x20000L) != 0) {

                // read 6 > signDay
                boolean beforeDay6 = (6) > (signDay);
            // Only reached when day 6 is not the current day: signDay 2 gives "现金币" here, and
            // signDay 7 gives "已签到".
            if((dirtyFlags & 0x20000L) != 0) {
                if(beforeDay6) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read 6 > signDay ? "现金币" : "已签到"
                title6 = beforeDay6 ? "现金币" : "已签到";
        }
        // Computed only when day 2 is not the current sign day: signDay 1 or 0 gives "现金币", and
        // signDay 5 gives "已签到".
        if ((dirtyFlags & 0x8000L) != 0) {

                // read 2 > signDay
                boolean beforeDay2 = (2) > (signDay);
            if((dirtyFlags & 0x8000L) != 0) {
                if(beforeDay2) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read 2 > signDay ? "现金币" : "已签到"
                title2 = beforeDay2 ? "现金币" : "已签到";
        }
        // Skipped when signDay is 3, because day 3 then takes the sign text instead of a default
        // title.
        if ((dirtyFlags & 0x800L) != 0) {

                // read 3 > signDay
                boolean beforeDay3 = (3) > (signDay);
            if((dirtyFlags & 0x800L) != 0) {
                if(beforeDay3) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read 3 > signDay ? "现金币" : "已签到"
                title3 = beforeDay3 ? "现金币" : "已签到";
        }
        // For day 4, signDay 3 gives "现金币" and signDay 6 gives "已签到".
        if ((dirtyFlags & 0x8000000L) != 0) {

                // read 4 > signDay
                boolean beforeDay4 = (4) > (signDay);
            if((dirtyFlags & 0x8000000L) != 0) {
                if(beforeDay4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read 4 > signDay ? "现金币" : "已签到"
                title4 = beforeDay4 ? "现金币" : "已签到";
        }
        // For day 5, the default title flips to "已签到" once signDay reaches 6.
        if ((dirtyFlags & 0x200000L) != 0) {

                // read 5 > signDay
                boolean beforeDay5 = (5) > (signDay);
            if((dirtyFlags & 0x200000L) != 0) {
                if(beforeDay5) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read 5 > signDay ? "现金币" : "已签到"
                title5 = beforeDay5 ? "现金币" : "已签到";
        }
        // The current day's cell shows signText and the others keep their default. Day 1 never
        // gets "现金币": it gets either the sign text or "已签到", even when signDay is 0. Example with
        // signDay 3: days 1 and 2 get "已签到", day 3 gets signText, and days 4 to 6 get "现金币".
        if ((dirtyFlags & 0x1c0L) != 0) {

                // read box3 ? signText : title3
                title3 = box3 ? signText : title3;
                // read box2 ? signText : title2
                title2 = box2 ? signText : title2;


                // read box6 ? signText : title6
                title6 = box6 ? signText : title6;


                // read box5 ? signText : title5
                title5 = box5 ? signText : title5;


                // read signDay1 ? signText : "已签到"
                title1 = signDay1 ? signText : "已签到";


                // read box4 ? signText : title4
                title4 = box4 ? signText : title4;
        }
        // Titles are pushed whenever the day or the text changed, or on a full invalidation.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.day1Binding.setTitle(title1);
            this.day2Binding.setTitle(title2);
            this.day3Binding.setTitle(title3);
            this.day4Binding.setTitle(title4);
            this.day5Binding.setTitle(title5);
            this.day6Binding.setTitle(title6);
        }
        // The subtitles are constants, "第1天" to "第6天", written only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.day1Binding.setSubtitle("第1天");
            this.day2Binding.setSubtitle("第2天");
            this.day3Binding.setSubtitle("第3天");
            this.day4Binding.setSubtitle("第4天");
            this.day5Binding.setSubtitle("第5天");
            this.day6Binding.setSubtitle("第6天");
        }
        // With the default signDay of 0, day 1 is unselected while days 2 to 6 are selected. A
        // signDay of 7 or more selects none of the six.
        if ((dirtyFlags & 0x140L) != 0) {

            this.day1Binding.setSelected(signDay1);
            this.day2Binding.setSelected(box2Selected);
            this.day3Binding.setSelected(box3Selected);
            this.day4Binding.setSelected(box4Selected);
            this.day5Binding.setSelected(box5Selected);
            this.day6Binding.setSelected(box6Selected);
        }
        // Runs each child's pending bindings after the values above are set, so the children show
        // them in this same pass.
        executeBindingsOn(day1Binding);
        executeBindingsOn(day2Binding);
        executeBindingsOn(day3Binding);
        executeBindingsOn(day4Binding);
        executeBindingsOn(day5Binding);
        executeBindingsOn(day6Binding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
