/*
 * Binds one AppInfo to an app row that shows its icon, its alias, a formatted size line and an on
 * or off selection image driven by its isChecked ObservableBoolean. Dirty bits are 0x1 for an
 * isChecked change, 0x2 for a replaced appInfo and 0x4 for full invalidate. executeBindings
 * formats the size only when the AppInfo changes or on full invalidate, and re-registers the
 * isChecked listener whenever any bit is set, so a checkbox flip redraws the selection image
 * without reformatting the size.
 */
package com.daldevel.newclean.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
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

import java.text.DecimalFormat;

public class AppItemLayoutBindingImpl extends AppItemLayoutBinding  {

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView4;

    public AppItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots: 0 is the root, 1 the icon, 2 the title, 3 the size and 4 the
        // selection image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private AppItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.sizeView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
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
            // Setting 0x2 passes both the 0x6 and 0x7 masks, so a new AppInfo rewrites all four
            // views.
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
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean appInfoIsChecked = (ObservableBoolean) object;
        return onChangeAppInfoIsChecked(fieldId);
    }
    public final boolean onChangeAppInfoIsChecked(int fieldId) {
        // Field id 0 is the whole-object change id that ObservableBoolean.set reports; returning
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
        String appInfoAlias = null;
        AppInfo appInfo = mAppInfo;
        Drawable androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet = false;
        ObservableBoolean appInfoIsChecked = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0 = null;
        String appInfoSizeText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null AppInfo the size stays 0 and formats as "0", and the alias and icon
                // stay null, so the title and icon views are cleared.
                long appInfoSize = 0L;
                if (appInfo != null) {
                    // read appInfo.size
                    appInfoSize = appInfo.size;
                    // read appInfo.alias
                    appInfoAlias = appInfo.alias;
                    // read appInfo.icon
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon = appInfo.icon;
                }

                // size units are powers of 1000 from API 26 on, powers of 1024 before
                int unit = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
                String sizeText;
                try {
                    // Zero and negative sizes skip the logarithm, which would give an undefined or
                    // negative group for them.
                    if (appInfoSize <= 0L) {
                        sizeText = "0";
                    } else {
                        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                        double bytes = appInfoSize;
                        double base = unit;
                        // The group is the integer part of the size's logarithm in base unit.
                        // Example: with unit 1000 and size 1,500,000, log10 is about 6.18;
                        // dividing by 3 gives 2.06, so group is 2, the value is 1.5 and the text
                        // is "1.5 MB". With unit 1024 the same size also gives group 2, about
                        // 1.43, and "1.4 MB".
                        int group = (int) (Math.log10(bytes) / Math.log10(base));
                        // The pattern keeps at most one decimal and groups thousands with the
                        // default locale's symbols. A size below one unit, for example 500, gives
                        // group 0 and "500 B".
                        sizeText = new DecimalFormat("#,##0.#").format(bytes / Math.pow(base, group)) + ' ' + units[group];
                    }
                } catch (Exception e) {
                    // Any exception here gives this fallback text instead of failing the bind.
                    // That includes the out-of-range index raised for sizes of unit to the fifth
                    // power or more.
                    sizeText = "UnKnow";
                }
                // The fixed prefix is joined to the size text, so the size view gets a non-null
                // string whenever this block runs.
                appInfoSizeText = "应用大小:" + sizeText;
        }

        if ((dirtyFlags & 0x7L) != 0) {
                if (appInfo != null) {
                    // read appInfo.isChecked
                    appInfoIsChecked = appInfo.isChecked;
                }
                // Re-registering on each pass moves the listener to the current isChecked, or
                // drops it for null, so an old AppInfo's checkbox no longer triggers rebinds.
                updateRegistration(0, appInfoIsChecked);

                if (appInfoIsChecked != null) {
                    // read appInfo.isChecked.get()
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

                // A null AppInfo or a null isChecked leaves the flag false and loads the off
                // drawable.
                androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0 = AppCompatResources.getDrawable(mboundView4.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGet ? R.drawable.ic_selected_on : R.drawable.ic_selected_off);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, androidxDatabindingViewDataBindingSafeUnboxAppInfoIcon);
            TextViewBindingAdapter.setText(this.titleView, appInfoAlias);
            TextViewBindingAdapter.setText(this.sizeView, appInfoSizeText);
        }
        // Example: a flip of isChecked sets only 0x1, so 0x1 & 0x6 is zero and only this image is
        // rewritten; the size is not reformatted.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxAppInfoIsCheckedGetInt0);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
