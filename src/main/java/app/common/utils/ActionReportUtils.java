/*
 * Static helpers shared by the action reporter: tagged logging, emptiness checks, the action
 * timestamp and the upload payload. buildInfo reads the reporter's context and gathers device ids,
 * the WAID, the tickets and the OAID, and toJsonArray turns a batch into JSON. encodeData turns a
 * JSON object into the data field, and sign hashes exactly that text. buildInfo needs
 * ActionReporter.instance to be set, since it takes its context from there.
 */
package app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.action.report.ActionData;
import app.action.report.ActionReporter;
import app.deviceid.DeviceInfoHelper;
import app.hash.Md5Util;

/** Helpers of the action reporter: its log, the device info block and the upload's encoding. */
public final class ActionReportUtils {
    /**
     * All three log levels share this tag, so one logcat filter shows all of the reporter's
     * output.
     */
    private static final String TAG = "gdt_action";

    private ActionReportUtils() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logException(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void logUnhandled(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Formats the message, logs it and returns it. */
    public static String formatLog(String format, Object... args) {
        // Locale.US keeps digits and decimal marks the same whatever the device language, so %.1f
        // of 1.5 gives 1.5, not 1,5.
        String message = String.format(Locale.US, format, args);
        Log.d(TAG, message);
        return message;
    }

    public static boolean isTextEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The time actions are stamped with: this device's clock, as no server time corrects it. */
    public static long currentRevisedTimeMillis() {
        return System.currentTimeMillis();
    }

    /** The device info block of an upload: the hashed device ids, the WAID, the tickets and the OAID. */
    public static JSONObject buildInfo() throws JSONException {
        // Throws a NullPointerException while ActionReporter.instance is still null.
        Context context = ActionReporter.instance.context;
        DeviceInfoHelper.DeviceInfo device = DeviceInfoHelper.collectDeviceInfo(context, false);
        DeviceInfoHelper.TicketInfo tickets = DeviceInfoHelper.getAidTicketInfo(context);
        // The OAID and its limit flag are read here as stored strings, not fetched, and either one
        // is left out while it is absent.
        SharedPreferences ids = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE);
        JSONObject info = new JSONObject();
        // putOpt skips null values, so ids that could not be read are missing from the block
        // rather than present as null.
        info.putOpt("hash_device_id", device.deviceId);
        info.putOpt("hash_device_id_0", device.deviceIdSlot0);
        info.putOpt("hash_device_id_1", device.deviceIdSlot1);
        info.putOpt("hash_imei", device.imei);
        info.putOpt("hash_imei_0", device.imeiSlot0);
        info.putOpt("hash_imei_1", device.imeiSlot1);
        info.putOpt("hash_meid", device.meid);
        info.putOpt("hash_meid_0", device.meidSlot0);
        info.putOpt("hash_meid_1", device.meidSlot1);
        info.putOpt("hash_android_id", device.androidIdHash);
        info.putOpt("hash_bssid", device.bssidHash);
        info.putOpt("hash_imsi", device.subscriberId);
        info.putOpt("uuid", device.uuid);
        info.putOpt("app_waid", DeviceInfoHelper.getWaidInfo(context).appWaid);
        info.putOpt("aid_ticket", tickets.aidTicket);
        info.putOpt("taid_ticket", tickets.taidTicket);
        info.putOpt("oaid", ids.getString("native_oaid", null));
        info.putOpt("is_oaid_track_limited", ids.getString("is_oaid_track_limited", null));
        return info;
    }

    public static JSONArray toJsonArray(List<ActionData> actions) throws JSONException {
        JSONArray array = new JSONArray();
        for (ActionData action : actions) {
            JSONObject json = new JSONObject();
            json.put("session_id", action.sessionId);
            json.put("unique_id", action.uniqueId);
            json.put("action_type", action.actionType);
            json.put("action_time", action.actionTime);
            json.put("revised_action_time", action.revisedActionTime);
            json.putOpt("action_param", action.actionParams);
            array.put(json);
        }
        return array;
    }

    /** The upload's data field: the Base64 of the JSON. */
    public static String encodeData(JSONObject data) {
        // NO_WRAP keeps the Base64 on one line, so no newline gets into the signed text, and UTF-8
        // fixes the bytes of non-ASCII values.
        return Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The upload's signature: the MD5 (hex) of its data field. */
    public static String sign(String encodedData) {
        // The hash covers the UTF-8 bytes of the encoded text, so sign must get exactly the string
        // that encodeData returned.
        return Md5Util.md5Hex(encodedData.getBytes(StandardCharsets.UTF_8));
    }
}
