/*
 * Binds a charge screen to three inputs: a list whose size becomes a count label, an Integer shown
 * in a second label, and an ObservableBoolean that sets the button's colour and enabled state.
 * Each setter stores its value, ORs a bit into mDirtyFlags (0x2 list, 0x4 count, 0x1 busy) and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose inputs changed. A change inside the ObservableBoolean arrives through
 * onFieldChange and sets the same bit as its setter. Bit 0x8, set by invalidateAll, falls inside
 * every mask, so a full invalidation refreshes all three outputs.
 */
package com.daldevel.newclean.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.safeclean.lsjsqldw.R;

import java.util.List;

public class ActivityChargeBindingImpl extends ActivityChargeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charge_title, 5);
        sViewsWithIds.put(com.daldevel.newclean.R.id.app_rv, 6);
        sViewsWithIds.put(R.id.scan_layout, 7);
        sViewsWithIds.put(com.daldevel.newclean.R.id.main_icon, 8);
        sViewsWithIds.put(R.id.round_iv, 9);
        sViewsWithIds.put(com.daldevel.newclean.R.id.main_tv, 10);
        sViewsWithIds.put(R.id.kill_layout, 11);
        sViewsWithIds.put(com.daldevel.newclean.R.id.killing_tv, 12);
    }
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView countText;

    public ActivityChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills 13 slots, which the private constructor casts and
        // hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the busy ObservableBoolean, registered as field 0 in
        // setIsScanning.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[6]
            , (View) bindings[5]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[7]
            );
        // Slots 3 and 4 are the button and the second label. Their layout tags were only needed by
        // mapBindings and are cleared here, as are those of slots 0 to 2 below.
        this.btn.setTag(null);
        this.tvChargeAnim.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then marks everything
        // dirty, so the first executeBindings fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them. 0x8 alone falls inside masks 0xa, 0xc and 0x9,
        // so all three outputs are recomputed from the current variables.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits; any bit that executeBindings has not yet cleared
        // counts as pending.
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
        if (2 == variableId) {
            setList((List) variable);
        }
        else if (12 == variableId) {
            setCnt((Integer) variable);
        }
        else if (11 == variableId) {
            setIsScanning((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setList(@Nullable List Items) {
        this.list = Items;
        synchronized(this) {
            // Bit 0x2 selects the countText update in executeBindings (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsScanning(@Nullable ObservableBoolean Busy) {
        // Moves the observer for local field 0 onto the new ObservableBoolean, so later changes
        // inside it call onFieldChange with id 0.
        updateRegistration(0, Busy);
        this.isScanning = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCnt(@Nullable Integer BadgeCount) {
        this.cnt = BadgeCount;
        synchronized(this) {
            // Bit 0x4 selects the tvChargeAnim update (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the busy flag; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean busy = (ObservableBoolean) object;
                return onChangeBusy(fieldId);
        }
        return false;
    }
    public final boolean onChangeBusy(int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, so the caller treats it as a change; any
        // other field id returns false.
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
        // Takes and clears the bits under the lock. A setter that runs during this pass sets fresh
        // bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one snapshot.
        List items = list;
        Integer badgeCount = cnt;
        String countTextTextInt = null;
        ObservableBoolean busy = isScanning;
        int busyGetValueColorsColorPrimaryColorGray = 0;
        String infoTextTextBadgeCountInt = null;
        boolean busyGet = false;

        // Runs on a list change or a full invalidation. A null list counts as size 0 and gives
        // "0款"; a list of three items gives "3款".
        if ((dirtyFlags & 0xaL) != 0) {
            int itemsSize = 0;
            if (items != null) {
                // read items.size()
                itemsSize = items.size();
            }


                // read (items.size()) + ("款")
                countTextTextInt = (itemsSize) + ("款");
        }
        // A null count is concatenated as "null款", because string concatenation renders a null
        // Integer as "null".
        if ((dirtyFlags & 0xcL) != 0) {



                // read (badgeCount) + ("款")
                infoTextTextBadgeCountInt = (badgeCount) + ("款");
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // A null ObservableBoolean is treated as false, so the button gets colorGray and
                // is disabled.
                if (busy != null) {
                    // read busy.get()
                    busyGet = busy.get();
                }
            // Records which colour branch was chosen, but only in the local copy of the flags;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x9L) != 0) {
                if(busyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read busy.get() ? @color/colorPrimary : @color/colorGray
                busyGetValueColorsColorPrimaryColorGray = getColorFromResource(btn, busyGet ? com.daldevel.newclean.R.color.colorPrimary : com.daldevel.newclean.R.color.colorGray);
        }
        // Background and enabled state change together: true gives colorPrimary and an enabled
        // button, false gives colorGray and a disabled one.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.setBackground(this.btn, Converters.convertColorToDrawable(busyGetValueColorsColorPrimaryColorGray));
            this.btn.setEnabled(busyGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvChargeAnim, infoTextTextBadgeCountInt);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.countText, countTextTextInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
