package app.channel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the application's UMENG_CHANNEL meta-data ("FA000" without it);
 * unknown (null) until init has run.
 */
public final class ChannelUtils {

    /**
     * Set only by init, so it is null until init runs.
     */
    private static String channel;

    public static void init(Context context) {
        String found = "FA000";
        try {
            // Without GET_META_DATA, metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The default also applies when the key holds a value that is not a string.
                found = info.metaData.getString("UMENG_CHANNEL", found);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        channel = found;
    }

    /**
     * The context is ignored. Call init first.
     */
    public static String readChannel(Context context) {
        return channel;
    }
}
