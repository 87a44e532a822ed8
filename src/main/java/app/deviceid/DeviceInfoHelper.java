/*
 * Gathers device identifiers into plain holder objects and keeps the refresh loops running. start
 * creates three Handlers, one on the main looper and two on new HandlerThreads, and posts the
 * WAID, ticket and OAID updaters, which re-post themselves. collectDeviceInfo reads telephony IDs
 * through DeviceIdCache, hashes the Android ID and Wi-Fi BSSID, and resolves a UUID from
 * preferences or from two locked meta.dat files on external storage. getWaidInfo and
 * getAidTicketInfo only read what the updaters or DeviceIdUtils already hold. The updaters and the
 * UUID share one private preferences file.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import aidticket.TicketResult;
import aidticket.TicketResultImpl;
import app.SdkSettings;
import app.util.Permissions;
import common.DeviceIdUtils;

import java.lang.ref.WeakReference;

public final class DeviceInfoHelper {
    /**
     * These handlers are null until start runs. The updaters post to them when they reschedule, so
     * no updater may run before start.
     */
    public static Handler mainHandler;
    public static Handler workHandler;
    public static Handler delayHandler;

    /**
     * Sets the handlers on the first call and posts each updater on its own once: the WAID on the
     * main thread, the tickets and the OAID (whose binder wait must not block the main thread) on
     * two background threads. Each updater then schedules itself again.
     */
    public static synchronized void start(Context context) {
        // mainHandler doubles as the started flag. Together with synchronized, this makes any
        // later call a no-op, so the threads and updaters are created once per process.
        if (mainHandler != null) {
            return;
        }
        // The long-lived updaters keep the application context rather than the caller's context.
        Context app = context.getApplicationContext();
        HandlerThread work = new HandlerThread("DeviceInfoHelper.work");
        work.start();
        HandlerThread delay = new HandlerThread("DeviceInfoHelper.delay");
        delay.start();
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = new Handler(work.getLooper());
        delayHandler = new Handler(delay.getLooper());
        mainHandler.post(new WaidUpdater(app));
        workHandler.post(new TicketUpdater(new WeakReference<Context>(app), app));
        delayHandler.post(new OaidUpdater(app));
    }

    /**
     * Result of collectDeviceInfo. Each field stays null when its source yields nothing, and raw
     * telephony values pass through DeviceIdUtils.encodeId before landing here.
     */
    public static final class DeviceInfo {
        public String deviceId;

        public String deviceIdSlot0;

        public String deviceIdSlot1;

        public String imei;

        public String imeiSlot0;

        public String imeiSlot1;

        public String meid;

        public String meidSlot0;

        public String meidSlot1;

        public String androidIdHash;

        public String bssidHash;

        public String subscriberId;

        public String uuid;
    }

    public static final class WaidInfo {
        public String appWaid;
    }

    /**
     * Filled by getAidTicketInfo from the current TicketResult; both fields stay null for a null
     * context.
     */
    public static final class TicketInfo {
        public String aidTicket;

        public String taidTicket;
    }

    /**
     * Fills a DeviceInfo, reading each source only when its cache is empty, so repeat calls mostly
     * reuse DeviceIdCache and DeviceIdUtils.subscriberId. A null context returns an object with
     * every field null. forceRefresh affects only the UUID: it forces the meta files to be read
     * again even when preferences already hold a value.
     */
    public static DeviceInfo collectDeviceInfo(Context context, boolean forceRefresh) {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (context == null) {
            return deviceInfo;
        } else {
            // getInstance is called before the static checkPermissions flag is read. When that
            // flag is false, every runtime permission check below is skipped.
            SdkSettings.getInstance();
            boolean checkPermissions = SdkSettings.checkPermissions;

            // The slot-less device ID is read on any API below 29, with no lower bound, unlike the
            // slot reads in DeviceIdCache.
            if (TextUtils.isEmpty(DeviceIdCache.deviceId)
                    && (!checkPermissions || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))
                    && Build.VERSION.SDK_INT < 29) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    try {
                        Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (systemService instanceof TelephonyManager) {
                            TelephonyManager telephonyManager = (TelephonyManager) systemService;
                            if (telephonyManager != null) {
                                String deviceId = telephonyManager.getDeviceId();
                                if (!TextUtils.isEmpty(deviceId)) {
                                    DeviceIdCache.deviceId = deviceId;
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            // The slot-less value and the slot 0 and slot 1 values are kept separately; no slot
            // above 1 is queried.
            deviceInfo.deviceId = DeviceIdUtils.encodeId(DeviceIdCache.deviceId);
            deviceInfo.deviceIdSlot0 = DeviceIdUtils.encodeId(DeviceIdCache.getDeviceId(context, 0, checkPermissions));
            deviceInfo.deviceIdSlot1 = DeviceIdUtils.encodeId(DeviceIdCache.getDeviceId(context, 1, checkPermissions));

            // The slot-less IMEI is read only on API 26 to 28 and only while none is cached, using
            // the same guard as the slot reads.
            if (TextUtils.isEmpty(DeviceIdCache.imei)
                    && (!checkPermissions || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))) {
                if (Build.VERSION.SDK_INT < 29 && Build.VERSION.SDK_INT >= 26) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        try {
                            Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                            if (systemService instanceof TelephonyManager) {
                                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                                if (telephonyManager != null) {
                                    String imei = telephonyManager.getImei();
                                    if (!TextUtils.isEmpty(imei)) {
                                        DeviceIdCache.imei = imei;
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            deviceInfo.imei = DeviceIdUtils.encodeId(DeviceIdCache.imei);
            deviceInfo.imeiSlot0 = DeviceIdUtils.encodeId(DeviceIdCache.getImei(context, 0, checkPermissions));
            deviceInfo.imeiSlot1 = DeviceIdUtils.encodeId(DeviceIdCache.getImei(context, 1, checkPermissions));

            // The MEID follows the IMEI pattern exactly, with the same API 26 to 28 window.
            if (TextUtils.isEmpty(DeviceIdCache.meid)
                    && (!checkPermissions || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))) {
                if (Build.VERSION.SDK_INT < 29 && Build.VERSION.SDK_INT >= 26) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        try {
                            Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                            if (systemService instanceof TelephonyManager) {
                                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                                if (telephonyManager != null) {
                                    String meid = telephonyManager.getMeid();
                                    if (!TextUtils.isEmpty(meid)) {
                                        DeviceIdCache.meid = meid;
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            deviceInfo.meid = DeviceIdUtils.encodeId(DeviceIdCache.meid);
            deviceInfo.meidSlot0 = DeviceIdUtils.encodeId(DeviceIdCache.getMeid(context, 0, checkPermissions));
            deviceInfo.meidSlot1 = DeviceIdUtils.encodeId(DeviceIdCache.getMeid(context, 1, checkPermissions));

            // The Android ID is read through Settings.System under the key android_id and cached
            // once it is non-empty. A failed read leaves the cache empty for the next call.
            if (TextUtils.isEmpty(DeviceIdCache.androidId)) {
                try {
                    String androidIdValue = Settings.System.getString(context.getApplicationContext().getContentResolver(), "android_id");
                    if (!TextUtils.isEmpty(androidIdValue)) {
                        DeviceIdCache.androidId = androidIdValue;
                    }
                } catch (Throwable ignored) {
                }
            }

            // An empty Android ID becomes null. Otherwise it is hashed with DeviceIdUtils.hash
            // over UTF-8 and lower-cased, and an empty hash also gives null.
            String androidId = DeviceIdCache.androidId;
            if (TextUtils.isEmpty(androidId)) {
                androidId = null;
            } else {
                String hashedAndroidId = DeviceIdUtils.hash(androidId, "UTF-8");
                if (!TextUtils.isEmpty(hashedAndroidId)) {
                    androidId = hashedAndroidId.toLowerCase();

                } else {
                    androidId = null;
                }
            }
            deviceInfo.androidIdHash = androidId;


            // With checks on, the BSSID needs ACCESS_WIFI_STATE plus a location permission that
            // depends on API level: none up to 26, coarse or fine on 27 and 28, and fine only on
            // 29 and above. Example: API 28 with only coarse passes, but API 30 with only coarse
            // fails, so bssid stays null.
            String bssid = null;
            if (!checkPermissions || (Permissions.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")
                    && (Build.VERSION.SDK_INT <= 26 || ((Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28
                    ? Permissions.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                    || Permissions.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    : Permissions.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")))))) {
                Context applicationContext = context.getApplicationContext();
                WifiManager wifiManager = null;
                if (applicationContext != null) {
                    Object systemService = applicationContext.getSystemService(Context.WIFI_SERVICE);
                    if (systemService instanceof WifiManager) {
                        wifiManager = (WifiManager) systemService;
                    }
                }
                if (wifiManager != null) {
                    try {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            bssid = connectionInfo.getBSSID();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            String hashedBssid = null;
            boolean validBssid;
            // An empty address, the all-zero address and 02:00:00:00:00:00, which the platform
            // reports when the real address is hidden, all count as absent; only other values are
            // hashed.
            if (!TextUtils.isEmpty(bssid) && !TextUtils.equals(bssid, "00:00:00:00:00:00") && !TextUtils.equals(bssid, "02:00:00:00:00:00")) {
                validBssid = true;
            } else {
                validBssid = false;
            }

            if (validBssid) {
                // Colons are removed and letters upper-cased before hashing, so
                // "aa:bb:cc:dd:ee:ff" and "AA:BB:CC:DD:EE:FF" both hash the string AABBCCDDEEFF
                // and yield the same lower-cased result.
                String bssidHash = DeviceIdUtils.hash(bssid.replaceAll(":", "").toUpperCase(), "UTF-8");
                if (!TextUtils.isEmpty(bssidHash)) {
                    hashedBssid = bssidHash.toLowerCase();
                }
            }
            deviceInfo.bssidHash = hashedBssid;

            // The subscriber ID uses the same cache-then-read pattern, on any API below 29, but
            // its cache lives in DeviceIdUtils rather than DeviceIdCache.
            if (TextUtils.isEmpty(DeviceIdUtils.subscriberId)
                    && (!checkPermissions || Permissions.hasPermission(context, "android.permission.READ_PHONE_STATE"))
                    && Build.VERSION.SDK_INT < 29) {
                Context applicationContext = context.getApplicationContext();

                if (applicationContext != null) {
                    try {
                        Object systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE);

                        if (systemService instanceof TelephonyManager) {
                            TelephonyManager telephonyManager = (TelephonyManager) systemService;

                            if (telephonyManager != null) {
                                String subscriberId = telephonyManager.getSubscriberId();

                                if (!TextUtils.isEmpty(subscriberId)) {
                                    DeviceIdUtils.subscriberId = subscriberId;
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            deviceInfo.subscriberId = DeviceIdUtils.encodeId(DeviceIdUtils.subscriberId);
            // WaidUpdater and OaidUpdater write to this same preferences file; here it holds the
            // uuid_standard key.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE);


            // The meta files are used only when external storage is mounted and, with checks on,
            // WRITE_EXTERNAL_STORAGE is granted. Otherwise no file is touched.
            boolean storageAvailable = false;
            if (!checkPermissions || Permissions.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                    storageAvailable = true;
                }
            }

            String uuid;
            if (storageAvailable) {
                // a forced refresh skips the stored value and reads the shared meta files again
                if (forceRefresh || TextUtils.isEmpty(uuid = sharedPreferences.getString("uuid_standard", ""))) {
                    LockedMetaFile sharedMetaFile = new LockedMetaFile("Tencent/ams/cache", "meta.dat");

                    LockedMetaFile appDataMetaFile = new LockedMetaFile("Android/data/com.tencent.ams/cache", "meta.dat");

                    // Both are opened; read gives null for one that did not open.
                    if (sharedMetaFile.open() | appDataMetaFile.open()) {
                        // Up to 10240 bytes are read from each file. The first file's content wins
                        // when it is not blank, and the second is the fallback.
                        String sharedContent = sharedMetaFile.read(10240);
                        String appDataContent = appDataMetaFile.read(10240);

                        if (!DeviceIdUtils.isBlank(sharedContent)) {
                            uuid = sharedContent;
                        } else if (!DeviceIdUtils.isBlank(appDataContent)) {
                            uuid = appDataContent;

                        } else {
                            uuid = null;

                        }
                    } else {
                        uuid = null;
                    }

                    // Closing releases both exclusive locks so that other holders of the same
                    // files can proceed. For a file that never opened, close does nothing.
                    sharedMetaFile.close();
                    appDataMetaFile.close();

                    // A null result is written too, which leaves the key empty, so a later call
                    // without forceRefresh reads the files again.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("uuid_standard", uuid);
                    edit.apply();
                }
            } else {
                // Without usable storage, the stored value is returned as is, or "" when none was
                // ever stored.
                uuid = sharedPreferences.getString("uuid_standard", "");
            }

            deviceInfo.uuid = uuid;
            return deviceInfo;
        }

    }

    /**
     * Returns the WAID that WaidUpdater last stored, or "" when none has been stored. A null
     * context leaves appWaid null.
     */
    public static WaidInfo getWaidInfo(Context context) {
        WaidInfo waidInfo = new WaidInfo();
        if (context == null) {
            return waidInfo;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE);
            waidInfo.appWaid = sharedPreferences != null ? sharedPreferences.getString("app_waid", "") : "";
            return waidInfo;
        }
    }

    /**
     * Takes the current ticket result from DeviceIdUtils and copies both tickets. The cast
     * requires that result to be a TicketResultImpl. A null context returns null tickets.
     */
    public static TicketInfo getAidTicketInfo(Context context) {
        TicketInfo ticketInfo = new TicketInfo();
        if (context == null) {
            return ticketInfo;
        } else {
            TicketResult ticketResult = DeviceIdUtils.getAidTicket(context.getApplicationContext());
            Object[] formatArgs = new Object[4];
            TicketResultImpl result = (TicketResultImpl) ticketResult;
            formatArgs[0] = result.getErrorCode();
            formatArgs[1] = result.getAidTicket();
            formatArgs[2] = result.getTaidTicket();
            formatArgs[3] = result.state.expiredTimestamp;

            String.format("fillAidTicketAndTaid errorCode:%d aidTicket:%s, taidTicket:%s, expiredTimestamp:%d", formatArgs);
            ticketInfo.aidTicket = result.getAidTicket();
            ticketInfo.taidTicket = result.getTaidTicket();
            return ticketInfo;
        }
    }
}
