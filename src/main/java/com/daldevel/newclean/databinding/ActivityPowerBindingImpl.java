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

import app.strings.StringHelper;

/**
 * Data binding for the power screen: five variables feed the title, battery and clean-button text.
 * Dirty bits are 0x1 status, 0x2 hint, 0x4 time, 0x8 charging state, 0x10 percent and 0x20 full
 * invalidate.
 */
public class ActivityPowerBindingImpl extends ActivityPowerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. The slot numbers must match the casts
        // passed to the super constructor.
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
        // Eleven slots: 0 to 3 are views tagged by the layout, 4 to 10 come from sViewsWithIds.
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
        // Clearing the binding tags marks these views as claimed, so a later lookup does not map
        // them again.
        this.titleText.setTag(null);
        this.batteryText.setTag(null);
        this.cleanButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets every dirty bit so that the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit. Every mask in executeBindings includes it, so all
                // outputs get recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from the generated BR constants. Any unknown id returns false, and
        // nothing changes.
        if (7 == variableId) {
            setStatusText((String) variable);
        }
        else if (8 == variableId) {
            setHintText((String) variable);
        }
        else if (4 == variableId) {
            setTimeText((String) variable);
        }
        else if (10 == variableId) {
            // Casting to Boolean unboxes nothing here. A null value is kept and later read as
            // false by safeUnbox.
            setChargingState((Boolean) variable);
        }
        else if (5 == variableId) {
            setPercentText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeText(@Nullable String TimeText) {
        this.hintText = TimeText;
        synchronized(this) {
            // The bit is set under the lock, so executeBindings cannot swap it out halfway through
            // the update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // Schedules a rebind. Several setter calls before the next frame collapse into one
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setPercentText(@Nullable String PercentText) {
        this.percentText = PercentText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setStatusText(@Nullable String StatusText) {
        this.timeText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setHintText(@Nullable String HintText) {
        this.statusText = HintText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setChargingState(@Nullable Boolean ChargingState) {
        this.chargingState = ChargingState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the dirty bits atomically. Any change made during the rebind schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timeText = this.timeText;
        String statusText = this.statusText;
        String hintText = this.hintText;
        Boolean chargingState = this.chargingState;
        String percentText = this.percentText;
        Drawable titleTextViewAndroidDrawableAndroidDrawableChongdianzhongTitleTextViewAndroidDrawableAndroidDrawableDangqiandianliang = null;
        String StringHelperConcatStringspercentTextStatusText = null;
        String TitleTextViewAndroidStringChongdianzhongHintTextTitleTextViewAndroidStringDangqiandianliangHintText = null;
        String javaLangStringChongdianzhongHintTextJavaLangStringDangqiandianliangHintText = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxChargingState = false;

        // 0x32 covers hint (0x2), percent (0x10) and full invalidate (0x20). The battery text
        // depends on these only.
        if ((dirtyFlags & 0x32L) != 0) {
                StringHelperConcatStringspercentTextStatusText = StringHelper.concatStrings(percentText, statusText);
        }
        // 0x2c covers time (0x4), charging state (0x8) and full invalidate (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {
                androidXDatabindingViewDataBindingSafeUnboxChargingState = ViewDataBinding.safeUnbox(chargingState);
            if((dirtyFlags & 0x2cL) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxChargingState) {
                        // 0x80 and 0x40 are local-only bits that pick which title branch to
                        // compute. They never reach mDirtyFlags.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The drawable depends only on charging state and full invalidate (0x28), not on the
            // time text.
            if((dirtyFlags & 0x28L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxChargingState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                titleTextViewAndroidDrawableAndroidDrawableChongdianzhongTitleTextViewAndroidDrawableAndroidDrawableDangqiandianliang = AppCompatResources.getDrawable(titleText.getContext(),
                        androidXDatabindingViewDataBindingSafeUnboxChargingState ? R.drawable.chongdianzhong : R.drawable.dangqiandianliang);
            }
        }
        // Exactly one of 0x40 or 0x80 is set here, so only the branch actually shown gets its
        // string built.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0x40L) != 0) {
                        javaLangStringChongdianzhongHintTextJavaLangStringDangqiandianliangHintText = StringHelper.concatStrings("当前电量", hintText);
                    }
                    if((dirtyFlags & 0x80L) != 0) {
                        TitleTextViewAndroidStringChongdianzhongHintTextTitleTextViewAndroidStringDangqiandianliangHintText = StringHelper.concatStrings("充电中", hintText);
                    }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // When charging, the title already holds the 0x80 string. Otherwise it takes the 0x40
            // string.
            if (!androidXDatabindingViewDataBindingSafeUnboxChargingState) {
                TitleTextViewAndroidStringChongdianzhongHintTextTitleTextViewAndroidStringDangqiandianliangHintText = javaLangStringChongdianzhongHintTextJavaLangStringDangqiandianliangHintText;
            }
        }
        else {
            // Only reached when 0x2c is clear, and then the title is not written at line 217.
            TitleTextViewAndroidStringChongdianzhongHintTextTitleTextViewAndroidStringDangqiandianliangHintText = null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, TitleTextViewAndroidStringChongdianzhongHintTextTitleTextViewAndroidStringDangqiandianliangHintText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.titleText, titleTextViewAndroidDrawableAndroidDrawableChongdianzhongTitleTextViewAndroidDrawableAndroidDrawableDangqiandianliang);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.batteryText, StringHelperConcatStringspercentTextStatusText);
        }
        // 0x21 means the status variable or full invalidate.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.cleanButton, timeText);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x20.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
