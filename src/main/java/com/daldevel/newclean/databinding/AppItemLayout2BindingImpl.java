/*
 * Binds one AppInfo to an app row: its icon and alias fill the icon and label views, and its
 * isChecked ObservableBoolean picks an on or off selection drawable for a fourth view. Dirty bits
 * are 0x1 for an isChecked change, 0x2 for a replaced appInfo and 0x4 for full invalidate; 0x8 and
 * 0x10 are set locally for the checked branch. executeBindings registers a listener on the current
 * isChecked, so a later flip reaches onFieldChange and redraws only the selection image.
 */
package com.daldevel.newclean.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldevel.newclean.R;

import app.boot.model.AppInfo;

public class AppItemLayout2BindingImpl extends AppItemLayout2Binding  {

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView3;

    public AppItemLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All four views carry binding tags, so no id table is needed: slot 0 is the root, 1 the
        // icon, 2 the label and 3 the selection image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private AppItemLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which holds appInfo.isChecked.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            // Replacing the AppInfo sets 0x2, which passes both the 0x6 and 0x7 masks, so the
            // icon, label and selection image are all rewritten.
            this.mAppInfo = (AppInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean appInfoIsChecked = (ObservableBoolean) object;
        return onChangeAppInfoIsChecked(fieldId);
    }
    public final boolean onChangeAppInfoIsChecked(int fieldId) {
        // Field id 0 is the whole-object change id that ObservableBoolean.set reports. Returning
        // true lets the base class schedule a rebind that carries 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxAppInfoAlias = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet = false;
        AppInfo appInfo = mAppInfo;
        Drawable androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon = null;
        ObservableBoolean appInfoIsChecked = null;

        // 0x7 covers all three bits, because the selection image depends on the observable as well
        // as on which AppInfo is bound.
        if ((dirtyFlags & 0x7L) != 0) {
                if (appInfo != null) {
                    // read appInfo.isChecked
                    appInfoIsChecked = appInfo.isChecked;
                }
                // Registration moves the listener to the current object, or drops it when null is
                // passed, so an AppInfo that has been swapped out stops sending changes from its
                // old isChecked.
                updateRegistration(0, appInfoIsChecked);

                // A null AppInfo or a null isChecked leaves the flag false, so the off drawable is
                // shown.
                if (appInfoIsChecked != null) {
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet = appInfoIsChecked.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0 = AppCompatResources.getDrawable(mboundView3.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet ? R.drawable.ic_selected_on : R.drawable.ic_selected_off);

                // Example: flipping isChecked sets only 0x1, and 0x1 & 0x6 is zero, so the icon
                // and label keep their current values and only the selection image changes.
                if ((dirtyFlags & 0x6L) != 0 && appInfo != null) {
                    // read appInfo.alias
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoAlias = appInfo.alias;
                    // read appInfo.icon
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon = appInfo.icon;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon);
            TextViewBindingAdapter.setText(this.label, androidxDatabindingViewDataBindingSafeUnboxAppInfoAlias);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
