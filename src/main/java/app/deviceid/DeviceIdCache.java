/*
 * Caches telephony identifiers for the whole process: single values sit in static fields and
 * per-slot values sit in three maps keyed by SIM slot index. Each per-slot getter returns the
 * cached entry when it is non-empty. Otherwise, if the READ_PHONE_STATE check passes or is skipped
 * and the API level fits, it asks the telephony service and stores only a non-empty answer. A
 * failed, empty or disallowed lookup leaves the map untouched, so the next call tries again. The
 * single-value fields are filled by DeviceInfoHelper.collectDeviceInfo, not here.
 */
package app.deviceid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.Permissions;

import java.util.HashMap;
import java.util.Map;

public final class DeviceIdCache {

    /**
     * Last non-empty value from the slot-less getDeviceId call; it stays null until a read
     * succeeds.
     */
    public static String deviceId;

    public static String androidId;

    public static String imei;

    public static String meid;

    /**
     * Slot index to device ID. A key is present only after a non-empty read, so a missing key
     * makes getDeviceId return null.
     */
    public static Map<Integer, String> deviceIdBySlot = new HashMap<>();

    public static Map<Integer, String> imeiBySlot = new HashMap<>();

    public static Map<Integer, String> meidBySlot = new HashMap<>();

    /**
     * Returns the cached device ID for slot and reads it first when none is cached. Passing
     * checkPermission false skips the READ_PHONE_STATE check. Example: getDeviceId(ctx, 1, true)
     * on API 28 without the permission writes nothing and returns null.
     */
    public static String getDeviceId(Context context, int slot, boolean checkPermission) {
        if (TextUtils.isEmpty(DeviceIdCache.deviceIdBySlot.get(slot))
                && (!checkPermission || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))) {

            // The platform reads only on API 23 to 28. On API 22 or below and on 29 or above, the
            // method just returns whatever the map already holds.
            if (Build.VERSION.SDK_INT < 29 && Build.VERSION.SDK_INT >= 23) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    // Any Throwable, such as a SecurityException from the platform, is swallowed,
                    // and the slot stays uncached.
                    try {
                        Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (systemService instanceof TelephonyManager) {
                            TelephonyManager telephonyManager = (TelephonyManager) systemService;
                            if (telephonyManager != null) {
                                String slotDeviceId = telephonyManager.getDeviceId(slot);
                                // An empty answer is not stored, so a later call retries instead
                                // of returning a cached empty string.
                                if (!TextUtils.isEmpty(slotDeviceId)) {
                                    DeviceIdCache.deviceIdBySlot.put(slot, slotDeviceId);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

        }
        return DeviceIdCache.deviceIdBySlot.get(slot);
    }

    /**
     * Same flow as getDeviceId for the IMEI, with the window narrowed to API 26 to 28, where the
     * slot-taking getImei exists.
     */
    public static String getImei(Context context, int slot, boolean checkPermission) {
        if (TextUtils.isEmpty(DeviceIdCache.imeiBySlot.get(slot))
                && (!checkPermission || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))) {
            if (Build.VERSION.SDK_INT < 29 && Build.VERSION.SDK_INT >= 26) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    try {
                        Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (systemService instanceof TelephonyManager) {
                            TelephonyManager telephonyManager = (TelephonyManager) systemService;
                            if (telephonyManager != null) {
                                String slotImei = telephonyManager.getImei(slot);
                                if (!TextUtils.isEmpty(slotImei)) {
                                    DeviceIdCache.imeiBySlot.put(slot, slotImei);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return DeviceIdCache.imeiBySlot.get(slot);
    }

    /**
     * Same flow as getImei for the MEID, stored in meidBySlot. Outside API 26 to 28 it only
     * returns what the map holds.
     */
    public static String getMeid(Context context, int slot, boolean checkPermission) {
        if (TextUtils.isEmpty(DeviceIdCache.meidBySlot.get(slot))
                && (!checkPermission || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))) {
            if (Build.VERSION.SDK_INT < 29 && Build.VERSION.SDK_INT >= 26) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    try {
                        Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (systemService instanceof TelephonyManager) {
                            TelephonyManager telephonyManager = (TelephonyManager) systemService;
                            if (telephonyManager != null) {
                                String slotMeid = telephonyManager.getMeid(slot);
                                if (!TextUtils.isEmpty(slotMeid)) {
                                    DeviceIdCache.meidBySlot.put(slot, slotMeid);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return DeviceIdCache.meidBySlot.get(slot);
    }

}
