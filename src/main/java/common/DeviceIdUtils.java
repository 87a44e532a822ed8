package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

import aidticket.TicketResult;
import aidticket.TicketResultImpl;
import aidticket.TicketState;
import app.hash.Md5Util;

/** Device id helpers of the action SDK: hashing, the subscriber id, the aid tickets and the OAID service. */
public final class DeviceIdUtils {
    /** The SIM's subscriber id (IMSI), once read. */
    public static String subscriberId;

    private DeviceIdUtils() {
    }

    /** The id as it is reported: its lowercase MD5, or null when there is none. */
    public static String encodeId(String id) {
        // A null or empty id reports null rather than a hash of nothing.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String hash = hash(id, "UTF-8");
        // Lowercased whatever case md5Hex returns, so the same id always gives the same text.
        return hash == null ? null : hash.toLowerCase();
    }

    /** The MD5 (hex) of the text in that charset; null for empty text or an unknown charset. */
    public static String hash(String text, String charset) {
        // A null text also ends in the catch and yields null.
        try {
            return Md5Util.md5Hex(text.getBytes(charset));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isBlank(String text) {
        // Unlike TextUtils.isEmpty, text of only whitespace counts as blank.
        return text == null || text.trim().isEmpty();
    }

    /** The aid and taid tickets of this device. */
    public static TicketResult getAidTicket(Context context) {
        return updateAidTicket(context);
    }

    /** Asks for fresh tickets: no ticket service runs on this device, so none are given (-1). */
    public static TicketResult updateAidTicket(Context context) {
        // Always the same result: state 0, with neither ticket.
        return new TicketResultImpl(-1, null, null, new TicketState(0));
    }

    /** The package of the OAID service on this device; empty when the device has none. */
    public static String getOaidServicePackage(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent("com.uodis.opendevice.OPENIDS_SERVICE"), 0);
        // When several services answer, the first one is taken.
        return services == null || services.isEmpty() ? "" : services.get(0).serviceInfo.packageName;
    }
}
