/* Stand-in for the Baidu mobads ad SDK, which no registry serves: privacy switches, recorded only. */
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean appList;

    private MobadsPermissionSettings() {}

    public static void setPermissionReadDeviceID(boolean allow) { readDeviceID = allow; }

    public static void setPermissionAppList(boolean allow) { appList = allow; }
}
