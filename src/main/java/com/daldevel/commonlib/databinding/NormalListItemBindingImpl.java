package com.daldevel.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevel.commonlib.R;

/**
 * Concrete binding for normal_list_item. It locates the five views in one mapBindings pass and
 * hands them to the parent constructor in its parameter order. It then flags itself dirty; since
 * the layout binds no variables, a rebind only clears that flag.
 */
public class NormalListItemBindingImpl extends NormalListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the view order in this table, not the parent's field order. For
        // example clean_fragment_item_button is slot 4, yet it is the first view argument,
        // cleanFragmentItemButton.
        sViewsWithIds.put(R.id.clean_fragment_item_icon, 1);
        sViewsWithIds.put(R.id.clean_fragment_item_maintitle, 2);
        sViewsWithIds.put(R.id.clean_fragment_item_subtitle, 3);
        sViewsWithIds.put(R.id.clean_fragment_item_button, 4);
        sViewsWithIds.put(R.id.clean_fragment_item_button_img, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Pending-rebind bits guarded by this object's lock; any nonzero value counts as pending.
     */
    private long dirtyFlags = -1;

    public NormalListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NormalListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's plain tag once mapping has used it, before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit, then requestRebind schedules executeBindings to clear it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the 0 local field count passed to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind, as the layout has no expressions.
            this.dirtyFlags = 0;
        }
    }
}
