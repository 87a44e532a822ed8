/*
 * Binds a title, a subtitle and a selected flag to a daily sign item, writing the title text and
 * color and the subtitle text. Dirty bits are 0x1 selected, 0x2 subtitle, 0x4 title and 0x8 full
 * invalidate; 0x10 and 0x20 are set locally for the selected branch. Each setter stores its value,
 * sets its bit, notifies with the matching id and requests a rebind. executeBindings takes and
 * clears the bits under the lock and rewrites only the views whose inputs changed.
 */
package com.daldevel.newclean.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldevel.newclean.R;

public class ItemDailyAcSignBindingImpl extends ItemDailyAcSignBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two image views have ids but no expressions, so they take slots 3 and 4. Slot 0 is
        // the root, 1 the subtitle and 2 the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_daily_bg, 3);
        sViewsWithIds.put(R.id.item_daily_icon, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemDailyAcSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemDailyAcSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks (0x9, 0xc, 0xa), so the first pass sets the
                // title color, the title and the subtitle.
                mDirtyFlags = 0x8L;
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
        // Id 14 needs a non-null Boolean, because the value is unboxed into the primitive
        // parameter of setSelected. An unknown id returns false.
        if (14 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (9 == variableId) {
            setSubtitle((String) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mSelected;
        String subtitle = mSubtitle;
        String title = mTitle;
        int titleColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // When selected, the title uses sign_text_normal; when unselected, it uses
                // sign_text_select. Both are resolved against the title view's context.
                titleColor = isSelected ? ViewDataBinding.getColorFromResource(this.titleView, R.color.sign_text_normal) : ViewDataBinding.getColorFromResource(this.titleView, R.color.sign_text_select);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setTextColor(titleColor);
        }
        // 0xc means title or full invalidate, and 0xa means subtitle or full invalidate. Example:
        // calling setSubtitle alone sets 0x2, so only the subtitle text changes and the title
        // keeps its color and text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
