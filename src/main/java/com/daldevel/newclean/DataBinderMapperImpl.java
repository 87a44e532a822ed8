/*
 * Resolves this app module's layouts to their binding classes for the data binding library. A
 * layout resource id is first mapped to a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against one exact string and builds the matching
 * BindingImpl. getLayoutId runs the reverse path from tag string to resource id, and
 * convertBrIdToString turns binding variable ids into names. collectDependencies names the mappers
 * of the base adapters library and of the common library.
 */
package com.daldevel.newclean;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldevel.newclean.databinding.ActivityAppManagerBindingImpl;
import com.daldevel.newclean.databinding.ActivityChargeBindingImpl;
import com.daldevel.newclean.databinding.ActivityConnetWifiBindingImpl;
import com.daldevel.newclean.databinding.ActivityDailysignBindingImpl;
import com.daldevel.newclean.databinding.ActivityFakeCleanFinishBindingImpl;
import com.daldevel.newclean.databinding.ActivityFakeSavePowerBindingImpl;
import com.daldevel.newclean.databinding.ActivityLockTimeBindingImpl;
import com.daldevel.newclean.databinding.ActivityLowPowerBindingImpl;
import com.daldevel.newclean.databinding.ActivityOutCleanRubbishBindingImpl;
import com.daldevel.newclean.databinding.ActivityOutMemoryBindingImpl;
import com.daldevel.newclean.databinding.ActivityOutNetSpeedBindingImpl;
import com.daldevel.newclean.databinding.ActivityOutRocketBindingImpl;
import com.daldevel.newclean.databinding.ActivityPowerBindingImpl;
import com.daldevel.newclean.databinding.AppItemLayout2BindingImpl;
import com.daldevel.newclean.databinding.AppItemLayoutBindingImpl;
import com.daldevel.newclean.databinding.DialogSimpleTypeBindingImpl;
import com.daldevel.newclean.databinding.ItemDailyAcSignBindingImpl;
import com.daldevel.newclean.databinding.ItemDailySignBindingImpl;
import com.daldevel.newclean.databinding.LayoutDailySignBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder reads as a layout this class does not handle.
     */
    private static final int LAYOUT_ACTIVITYAPPMANAGER = 1;
    private static final int LAYOUT_ACTIVITYCHARGE = 2;
    private static final int LAYOUT_ACTIVITYCONNETWIFI = 3;
    private static final int LAYOUT_ACTIVITYDAILYSIGN = 4;
    private static final int LAYOUT_ACTIVITYFAKECLEANFINISH = 5;
    private static final int LAYOUT_ACTIVITYFAKESAVEPOWER = 6;
    private static final int LAYOUT_ACTIVITYLOCKTIME = 7;
    private static final int LAYOUT_ACTIVITYLOWPOWER = 8;
    private static final int LAYOUT_ACTIVITYOUTCLEANRUBBISH = 9;
    private static final int LAYOUT_ACTIVITYOUTMEMORY = 10;
    private static final int LAYOUT_ACTIVITYOUTNETSPEED = 11;
    private static final int LAYOUT_ACTIVITYOUTROCKET = 12;
    private static final int LAYOUT_ACTIVITYPOWER = 13;
    private static final int LAYOUT_APPITEMLAYOUT = 14;
    private static final int LAYOUT_APPITEMLAYOUT2 = 15;
    private static final int LAYOUT_DIALOGSIMPLETYPE = 16;
    private static final int LAYOUT_ITEMDAILYACSIGN = 17;
    private static final int LAYOUT_ITEMDAILYSIGN = 18;
    /**
     * The highest constant, 19, equals the number of layouts handled and the capacity of both
     * lookup tables.
     */
    private static final int LAYOUT_LAYOUTDAILYSIGN = 19;
    /**
     * Capacity 19 matches the entries put below; each resource id maps to exactly one local
     * constant.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);
    static {
        // Entries follow the constants in ascending order: activity_app_manager maps to 1 and
        // layout_daily_sign to 19.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge, LAYOUT_ACTIVITYCHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connet_wifi, LAYOUT_ACTIVITYCONNETWIFI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dailysign, LAYOUT_ACTIVITYDAILYSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_clean_finish, LAYOUT_ACTIVITYFAKECLEANFINISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_save_power, LAYOUT_ACTIVITYFAKESAVEPOWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_time, LAYOUT_ACTIVITYLOCKTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_low_power, LAYOUT_ACTIVITYLOWPOWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_clean_rubbish, LAYOUT_ACTIVITYOUTCLEANRUBBISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_memory, LAYOUT_ACTIVITYOUTMEMORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_net_speed, LAYOUT_ACTIVITYOUTNETSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_rocket, LAYOUT_ACTIVITYOUTROCKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power, LAYOUT_ACTIVITYPOWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_layout, LAYOUT_APPITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_layout2, LAYOUT_APPITEMLAYOUT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple_type, LAYOUT_DIALOGSIMPLETYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_ac_sign, LAYOUT_ITEMDAILYACSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_sign, LAYOUT_ITEMDAILYSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_sign, LAYOUT_LAYOUTDAILYSIGN);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two mappers are returned, in this order: the base adapters library mapper and then the
        // common library mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.daldevel.commonlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one of this module's single-root layouts from its inflated root view.
     * The tag check stops a view whose tag belongs to another layout from being bound as this one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_charge yields 2, LAYOUT_ACTIVITYCHARGE. An id absent from the
        // table yields 0 and goes straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. A null tag for a known layout ends in a
            // RuntimeException rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. Any other tag, for instance one belonging
            // to a different layout, throws IllegalArgumentException naming the expected layout
            // and the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAPPMANAGER: {
                    // Calling equals on the constant means a non-String tag simply fails to match.
                    if ("layout/activity_app_manager_0".equals(tag)) {
                        return new ActivityAppManagerBindingImpl(component, view);
                    }
                    // The message includes the received tag, so a mismatch between layout and view
                    // shows in the exception text.
                    throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHARGE: {
                    // Example: a root tagged layout/activity_charge_0 yields a new
                    // ActivityChargeBindingImpl built with the caller's component.
                    if ("layout/activity_charge_0".equals(tag)) {
                        return new ActivityChargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONNETWIFI: {
                    // The tag keeps the layout file's own spelling, connet_wifi. Renaming the file
                    // means changing the constant name, this tag and the InnerLayoutIdLookup key
                    // together.
                    if ("layout/activity_connet_wifi_0".equals(tag)) {
                        return new ActivityConnetWifiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_connet_wifi is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDAILYSIGN: {
                    if ("layout/activity_dailysign_0".equals(tag)) {
                        return new ActivityDailysignBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dailysign is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFAKECLEANFINISH: {
                    if ("layout/activity_fake_clean_finish_0".equals(tag)) {
                        return new ActivityFakeCleanFinishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fake_clean_finish is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFAKESAVEPOWER: {
                    if ("layout/activity_fake_save_power_0".equals(tag)) {
                        return new ActivityFakeSavePowerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fake_save_power is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCKTIME: {
                    if ("layout/activity_lock_time_0".equals(tag)) {
                        return new ActivityLockTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_time is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOWPOWER: {
                    if ("layout/activity_low_power_0".equals(tag)) {
                        return new ActivityLowPowerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_low_power is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOUTCLEANRUBBISH: {
                    if ("layout/activity_out_clean_rubbish_0".equals(tag)) {
                        return new ActivityOutCleanRubbishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_out_clean_rubbish is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOUTMEMORY: {
                    if ("layout/activity_out_memory_0".equals(tag)) {
                        return new ActivityOutMemoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_out_memory is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOUTNETSPEED: {
                    if ("layout/activity_out_net_speed_0".equals(tag)) {
                        return new ActivityOutNetSpeedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_out_net_speed is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOUTROCKET: {
                    if ("layout/activity_out_rocket_0".equals(tag)) {
                        return new ActivityOutRocketBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_out_rocket is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOWER: {
                    if ("layout/activity_power_0".equals(tag)) {
                        return new ActivityPowerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_power is invalid. Received: " + tag);
                }
                case  LAYOUT_APPITEMLAYOUT: {
                    // app_item_layout and app_item_layout2 are separate layouts with constants 14
                    // and 15. Because equals compares whole strings, neither case accepts the
                    // other's tag.
                    if ("layout/app_item_layout_0".equals(tag)) {
                        return new AppItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_APPITEMLAYOUT2: {
                    if ("layout/app_item_layout2_0".equals(tag)) {
                        return new AppItemLayout2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_item_layout2 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSIMPLETYPE: {
                    if ("layout/dialog_simple_type_0".equals(tag)) {
                        return new DialogSimpleTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_simple_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDAILYACSIGN: {
                    // item_daily_ac_sign and item_daily_sign differ only by one segment;
                    // whole-string matching keeps their tags apart.
                    if ("layout/item_daily_ac_sign_0".equals(tag)) {
                        return new ItemDailyAcSignBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_daily_ac_sign is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDAILYSIGN: {
                    if ("layout/item_daily_sign_0".equals(tag)) {
                        return new ItemDailySignBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_daily_sign is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDAILYSIGN: {
                    // This is the last of the 19 cases. A new layout needs a constant, an entry in
                    // both lookup tables and a case here, otherwise getDataBinder returns null for
                    // it.
                    if ("layout/layout_daily_sign_0".equals(tag)) {
                        return new LayoutDailySignBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_daily_sign is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP; every known layout
        // either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For the multi-root overload, a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout the first view must carry a tag, otherwise a RuntimeException is
        // thrown. No case follows, so a tagged view also falls through to null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // This overload creates no binding for any layout in the table; the result is null
        // whenever nothing is thrown.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched; 0 is never a valid resource id.
        if (tag == null) {
            return 0;
        }
        // Example: layout/activity_power_0 gives R.layout.activity_power, while an unknown string
        // finds no entry and the method returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Looks the id up in InnerBrLookup without a range check. Example: 3 gives coinNumber, and
        // any id outside 0 to 17 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Id-to-name table for binding variables, read by convertBrIdToString; names follow
     * alphabetical order after _all at 0.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 18 matches the entries below. Id 0, _all, is the data binding id that stands
         * for every variable at once.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(18);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "appInfo");
            sKeys.put(2, "appList");
            sKeys.put(3, "coinNumber");
            sKeys.put(4, "currentBattery");
            sKeys.put(5, "currentDate");
            sKeys.put(6, "currentDay");
            sKeys.put(7, "currentTime");
            sKeys.put(8, "currentWeek");
            sKeys.put(9, "day");
            sKeys.put(10, "isPower");
            sKeys.put(11, "killAble");
            sKeys.put(12, "killNumber");
            sKeys.put(13, "leftSize");
            sKeys.put(14, "noSign");
            sKeys.put(15, "totalSize");
            sKeys.put(16, "unInstallable");
            sKeys.put(17, "useageSize");
        }
    }

    /**
     * The reverse of the layout lookup, keyed by the same tag strings getDataBinder accepts. Each
     * key wraps a layout name as layout/<name>_0 and maps to that layout's resource id.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Sized for the 19 entries below, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);
        static {
            sKeys.put("layout/activity_app_manager_0", R.layout.activity_app_manager);
            sKeys.put("layout/activity_charge_0", R.layout.activity_charge);
            sKeys.put("layout/activity_connet_wifi_0", R.layout.activity_connet_wifi);
            sKeys.put("layout/activity_dailysign_0", R.layout.activity_dailysign);
            sKeys.put("layout/activity_fake_clean_finish_0", R.layout.activity_fake_clean_finish);
            sKeys.put("layout/activity_fake_save_power_0", R.layout.activity_fake_save_power);
            sKeys.put("layout/activity_lock_time_0", R.layout.activity_lock_time);
            sKeys.put("layout/activity_low_power_0", R.layout.activity_low_power);
            sKeys.put("layout/activity_out_clean_rubbish_0", R.layout.activity_out_clean_rubbish);
            sKeys.put("layout/activity_out_memory_0", R.layout.activity_out_memory);
            sKeys.put("layout/activity_out_net_speed_0", R.layout.activity_out_net_speed);
            sKeys.put("layout/activity_out_rocket_0", R.layout.activity_out_rocket);
            sKeys.put("layout/activity_power_0", R.layout.activity_power);
            sKeys.put("layout/app_item_layout_0", R.layout.app_item_layout);
            sKeys.put("layout/app_item_layout2_0", R.layout.app_item_layout2);
            sKeys.put("layout/dialog_simple_type_0", R.layout.dialog_simple_type);
            sKeys.put("layout/item_daily_ac_sign_0", R.layout.item_daily_ac_sign);
            sKeys.put("layout/item_daily_sign_0", R.layout.item_daily_sign);
            sKeys.put("layout/layout_daily_sign_0", R.layout.layout_daily_sign);
        }
    }
}
