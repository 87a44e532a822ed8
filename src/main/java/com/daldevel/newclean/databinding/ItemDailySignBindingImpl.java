/*
 * Fills one day item of the row built by LayoutDailySignBindingImpl, which uses six of these. It
 * writes a title text and a subtitle text into two text views and colors the title according to a
 * selected flag. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only the
 * views whose bits are set. The constructor ends with invalidateAll, so the first pass writes
 * everything.
 */
package com.daldevel.newclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevel.newclean.R;

public class ItemDailySignBindingImpl extends ItemDailySignBinding {

    /**
     * Maps the ids of the two views that have no binding expressions to slots 3 and 4 of the array
     * that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_daily_bg, 3);
        sViewsWithIds.put(R.id.item_daily_icon, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDailySignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns a five-slot array: slots 0 to 2 hold the
        // tagged views (the root and two text views), and slots 3 and 4 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemDailySignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the binding tags the layout left on the bound views, once mapBindings has located
        // them.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the invalidate-all bit; every mask in executeBindings (0x9, 0xc, 0xa)
                // includes 0x8, so the next pass rewrites the color, the title and the subtitle.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter, and unknown ids return false. A null
        // for id 14 fails when unboxed to boolean, and a non-String for id 9 or 3 fails the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setSelected((boolean) variable);
        }
        else if (9 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Views are not touched here: the value is stored, bit 0x4 is marked, observers of
        // property 3 are notified and a rebind is requested. The other two setters follow the same
        // steps with their own bit and property id.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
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
        // Snapshot and clear happen under the lock, so a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        int selectedSignTextColor = 0;

        // 0x9 means selected or invalidate-all. A selected item takes R.color.sign_text_normal and
        // an unselected one takes R.color.sign_text_select; bits 0x20 and 0x10 only record which
        // branch ran.
        if ((dirtyFlags & 0x9L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            selectedSignTextColor = getColorFromResource(this.titleView,
                    selected ? R.color.sign_text_normal : R.color.sign_text_select);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setTextColor(selectedSignTextColor);
        }
        // 0xc is title or invalidate-all, and 0xa is subtitle or invalidate-all, so changing only
        // the subtitle leaves the title text alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): title
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
