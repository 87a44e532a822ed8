/*
 * Binds five screen variables to three TextViews of the power layout: the time string, the date
 * joined with the week string, and a battery line whose prefix and top drawable depend on isPower.
 * Each setter stores its value, ORs in its dirty bit and schedules a rebind. executeBindings later
 * takes and clears the bits under the instance lock and rewrites only the views whose inputs
 * changed. The constructor maps the layout views, clears their binding tags and calls
 * invalidateAll, so the first pass writes every bound view.
 */
package com.daldevel.newclean.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldevel.newclean.R;

/**
 * Data binding for the power screen: five variables feed the title, battery and clean-button text.
 * Dirty bits are 0x1 time, 0x2 week, 0x4 battery, 0x8 isPower, 0x10 date and 0x20 full
 * invalidate.
 */
public class ActivityPowerBindingImpl extends ActivityPowerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have layout ids but no binding expressions get slots 4 to 10 in the bindings
        // array; slots 0 to 3 hold the views that carry bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_bg_img, 4);
        sViewsWithIds.put(R.id.clean_layout, 5);
        sViewsWithIds.put(R.id.clean_show_hint, 6);
        sViewsWithIds.put(R.id.clean_now, 7);
        sViewsWithIds.put(com.daldevel.cleanuilib.R.id.ad_container, 8);
        sViewsWithIds.put(R.id.unlock_screen_btn, 9);
        sViewsWithIds.put(R.id.sliding_tv, 10);
    }

    public ActivityPowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the slot count, one past the highest index used (10), and no included layouts
        // are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties the
        // root view back to this binding.
        this.powerBattery.setTag(null);
        this.powerDate.setTag(null);
        this.powerTime.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Without this first invalidate nothing would be written until a setter ran, because
        // executeBindings skips every view whose bits are clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone passes every mask in executeBindings (0x32,
                // 0x2c, 0x28, 0x21), so all four view writes happen on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits 0x40 to 0x200 are set only on the local copy inside executeBindings, so a
            // nonzero value here means a variable changed or a full invalidate is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are the generated BR constants for the five variables, and an unknown id returns
        // false. A known id with a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setCurrentTime((String) variable);
        }
        else if (8 == variableId) {
            setCurrentWeek((String) variable);
        }
        else if (4 == variableId) {
            setCurrentBattery((String) variable);
        }
        else if (10 == variableId) {
            setIsPower((Boolean) variable);
        }
        else if (5 == variableId) {
            setCurrentDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentBattery(@Nullable String CurrentBattery) {
        // Every setter keeps the same order: store the field, mark its bit under the lock, notify
        // with the same id that setVariable uses, then request a rebind, so the scheduled pass
        // sees the bit.
        this.currentBattery = CurrentBattery;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCurrentDate(@Nullable String CurrentDate) {
        this.currentDate = CurrentDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCurrentTime(@Nullable String CurrentTime) {
        this.currentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCurrentWeek(@Nullable String CurrentWeek) {
        this.currentWeek = CurrentWeek;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsPower(@Nullable Boolean IsPower) {
        // A null isPower is accepted here; executeBindings unboxes it to false.
        this.isPower = IsPower;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a setter that runs during this pass
        // sets a fresh bit and triggers its own rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String currentTime = this.currentTime;
        String currentWeek = this.currentWeek;
        String currentBattery = this.currentBattery;
        Boolean isPower = this.isPower;
        String currentDate = this.currentDate;
        Drawable powerBatteryDrawable = null;
        String currentDateCurrentWeek = null;
        String powerBatteryText = null;
        String currentBatteryText = null;
        boolean safeUnboxIsPower = false;

        // 0x32 covers week (0x2), date (0x10) and full invalidate (0x20). The date text depends on
        // these only.
        if ((dirtyFlags & 0x32L) != 0) {
                // String concatenation turns a null date or week into the text null. For example,
                // date "X" and week "Y" give "XY", with no separator.
                currentDateCurrentWeek = currentDate + currentWeek;
        }
        // 0x2c covers battery (0x4), isPower (0x8) and full invalidate (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {
                // safeUnbox maps a null isPower to false, so a missing value takes the false
                // branch: the 0x40 text and the dangqiandianliang drawable.
                safeUnboxIsPower = ViewDataBinding.safeUnbox(isPower);
            if((dirtyFlags & 0x2cL) != 0) {
                if(safeUnboxIsPower) {
                        // Bits 0x40 and above live only in this local copy; they record which
                        // branch was taken so the text step below knows which prefix to build.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The drawable depends only on isPower and full invalidate (0x28), not on the battery
            // text.
            if((dirtyFlags & 0x28L) != 0) {
                if(safeUnboxIsPower) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                powerBatteryDrawable = AppCompatResources.getDrawable(powerBattery.getContext(),
                        safeUnboxIsPower ? R.drawable.chongdianzhong : R.drawable.dangqiandianliang);
            }
        }
        // Only one of 0x40 and 0x80 can be set, so at most one prefixed string is built. Example:
        // with only 0x4 dirty and isPower true, 0x80 is set and its prefix is joined to the
        // battery text, while the drawable block is skipped because 0x4 & 0x28 is zero.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0x40L) != 0) {
                        currentBatteryText = "当前电量" + currentBattery;
                    }
                    if((dirtyFlags & 0x80L) != 0) {
                        powerBatteryText = "充电中" + currentBattery;
                    }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // When isPower is false, the text built under 0x40 replaces the null that
            // powerBatteryText still holds; when it is true, powerBatteryText already holds the
            // 0x80 text.
            if (!safeUnboxIsPower) {
                powerBatteryText = currentBatteryText;
            }
        }
        else {
            powerBatteryText = null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.powerBattery, powerBatteryText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.powerBattery, powerBatteryDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.powerDate, currentDateCurrentWeek);
        }
        // 0x21 means the time variable or full invalidate.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.powerTime, currentTime);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x20.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
