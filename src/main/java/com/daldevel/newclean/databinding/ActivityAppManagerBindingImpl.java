/*
 * Implements the app manager binding through a dirty-flag cycle. Each setter stores its variable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits in one synchronized step, then updates only the views whose inputs changed. The remove
 * button shows "卸载" plus the app size scaled into B to TB units, on a primary or gray background
 * chosen by the highlight flag. The usage text joins used and free space. Changes inside the
 * observable app size and highlight objects reach the same bits through onFieldChange.
 */
package com.daldevel.newclean.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.newclean.R;

import java.text.DecimalFormat;

public class ActivityAppManagerBindingImpl extends ActivityAppManagerBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 appSize, 2 highlighted, 4 usedSpace, 8 freeSpace, 16 full refresh. Starting at -1
     * marks everything pending until the constructor's invalidateAll sets 16.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.activity_app_title_bar, 3);
        sViewsWithIds.put(com.safeclean.lsjsqldw.R.id.back_redpack, 4);
        sViewsWithIds.put(R.id.lable_tv, 5);
        sViewsWithIds.put(R.id.app_rv, 6);
    }

    public ActivityAppManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 are the tagged remove button and usage text, and 3
        // to 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityAppManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                2,
                (View) bindings[3],
                (RecyclerView) bindings[6],
                (View) bindings[4],
                (Button) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[2]);

        // Clears the tags mapBindings used to find these views, so they don't keep the binding
        // markers.
        this.removeBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usedTv.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 16, and every mask in
            // executeBindings includes 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is appSize and 1 is highlighted, matching the updateRegistration slots in
        // their setters. Any other id reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onHighlightedChanged(fieldId);
        }
        return onAppSizeChanged(fieldId);
    }

    public final boolean onAppSizeChanged(int fieldId) {
        // Field id 0 means the whole observable changed; other property ids do not mark anything
        // dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onHighlightedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids: 15 appSize, 16 highlighted, 17 usedSpace, 13 freeSpace. Any other id
        // returns false, telling the caller the variable was not consumed here.
        if (15 == variableId) {
            setAppSize((ObservableLong) variable);
        } else if (16 == variableId) {
            setHighlighted((ObservableBoolean) variable);
        } else if (17 == variableId) {
            setUsedSpace((String) variable);
        } else if (13 != variableId) {
            return false;
        } else {
            setFreeSpace((String) variable);
            return true;
        }
        return true;
    }

    @Override
    public void setAppSize(@Nullable ObservableLong AppSize) {
        // Re-registering slot 0 stops watching the previous object and starts watching the new
        // one, so its later changes call onFieldChange with id 0.
        updateRegistration(0, AppSize);
        this.appSize = AppSize;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable ObservableBoolean Highlighted) {
        updateRegistration(1, Highlighted);
        this.highlighted = Highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setUsedSpace(@Nullable String UsedSpace) {
        // A plain String, so only this setter can trigger a rebind of the usage text.
        this.usedSpace = UsedSpace;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFreeSpace(@Nullable String FreeSpace) {
        this.freeSpace = FreeSpace;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String btnTxt;
        int btnBgClr;
        synchronized (this) {
            // Reading and zeroing the flags together means a setter running during the rest of
            // this method marks fresh work instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableLong AppSize = this.appSize;
        ObservableBoolean Highlighted = this.highlighted;
        boolean Highlighted_get = false;
        String usedSpace = this.usedSpace;
        String freeSpace = this.freeSpace;
        String storageText = null;
        // Mask 17 is appSize or a full refresh.
        if ((17 & dirtyFlags) != 0) {
            long sizeM = 0;
            if (AppSize != null) {
                sizeM = AppSize.get();
            }
            // Android 8.0 and later scale by 1000, earlier releases by 1024. Example with 1000:
            // 2,500,000 gives log10 6.4 / 3 = 2.13, so group 2 and "2.5 MB".
            int mod = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1000 : 1024;
            String result = "UnKnow";
            try {
                // A null or non-positive size shows "0" with no unit.
                if (sizeM <= 0) {
                    result = "0";
                } else {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    int digitGroups = (int) (Math.log10((double) sizeM) / Math.log10((double) mod));
                    // The pattern "#,##0.#" keeps at most one decimal and groups thousands. Before
                    // 8.0, 1536 gives group 1 and "1.5 KB".
                    result = new DecimalFormat("#,##0.#").format(((double) sizeM) / Math.pow((double) mod, (double) digitGroups)) + " " + units[digitGroups];
                }
            } catch (Exception e) {
            }
            btnTxt = "卸载" + result;
        } else {
            btnTxt = null;
        }
        // Mask 18 is highlighted or a full refresh. A null observable counts as not highlighted.
        if ((18 & dirtyFlags) != 0) {
            if (Highlighted != null) {
                Highlighted_get = Highlighted.get();
            }
            if ((18 & dirtyFlags) != 0) {
                if (Highlighted_get) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // Resolves the color resource through the button's context.
            btnBgClr = ViewDataBinding.getColorFromResource(this.removeBtn, Highlighted_get ? R.color.colorPrimary : R.color.colorGray);
        } else {
            btnBgClr = 0;
        }
        // Mask 28 covers usedSpace, freeSpace or a full refresh. A null string is concatenated as
        // "null".
        if ((28 & dirtyFlags) != 0) {
            storageText = "本机存储：已用" + usedSpace + "，剩余" + freeSpace;
        }
        // View updates come after all values are computed, each guarded by its value's mask, so
        // unchanged views are left untouched.
        if ((18 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.removeBtn, Converters.convertColorToDrawable(btnBgClr));
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.removeBtn, btnTxt);
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.usedTv, storageText);
        }
    }
}
