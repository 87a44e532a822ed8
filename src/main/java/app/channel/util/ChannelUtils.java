package app.channel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the application's UMENG_CHANNEL meta-data ("FA000" without it).
 */
public final class ChannelUtils {

    private static String channel = "FA000";

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                channel = info.metaData.getString("UMENG_CHANNEL", channel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public static String getChannel() {
        return channel;
    }
}
