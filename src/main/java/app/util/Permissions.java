/*
 * Returns true when this app, or the app calling it over IPC, holds the permission; a denied or
 * unknown permission gives false.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissions {
    private Permissions() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
