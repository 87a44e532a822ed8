/*
 * Periodic task on the delay handler's thread. It binds to a system identifier service, reads the
 * OAID and its tracking-limit flag through the AIDL interface, and stores both in the shared
 * preferences file. It then schedules itself again after SdkConfig's oaidRefreshInterval. When no
 * service package is found, the fetch is skipped but the reschedule still happens.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import app.SdkConfig;
import app.action.report.OaidResult;
import app.action.report.OaidServiceConnection;
import common.DeviceIdUtils;
import oaid.OpenDeviceIdentifierService;

public final class OaidUpdater implements Runnable {
    public final Context context;

    public OaidUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String.format("updateForOpenDeviceIdentifier");

        // An empty package name from DeviceIdUtils means there is no service to bind.
        if (!DeviceIdUtils.getOaidServicePackage(this.context).isEmpty()) {
            OaidResult oaidResult = null;
            OaidServiceConnection oaidServiceConnection = new OaidServiceConnection();
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage(DeviceIdUtils.getOaidServicePackage(context));
            // If bindService returns false, nothing is fetched. takeBinder waits for the
            // connection to deliver the binder, and an interrupt or remote failure leaves
            // oaidResult null.
            if (context.bindService(intent, oaidServiceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    OpenDeviceIdentifierService openDeviceIdentifierService =
                            OpenDeviceIdentifierService.Stub.asInterface(oaidServiceConnection.takeBinder());
                    oaidResult = new OaidResult(openDeviceIdentifierService.getOaid(),
                            openDeviceIdentifierService.isOaidTrackLimited());
                } catch (InterruptedException | RemoteException ignored) {

                } finally {
                    // Unbinding in finally releases the connection whether the calls succeeded or
                    // threw; errors from unbinding are swallowed.
                    try {
                        context.unbindService(oaidServiceConnection);
                    } catch (Throwable e) {
                        e.getClass().getSimpleName();
                    }
                }
            }

            // Preferences are written only after a successful fetch, so a failure keeps the
            // previously stored values.
            if (oaidResult != null) {
                SharedPreferences.Editor edit = context.getSharedPreferences("com.qq.gdt.action.DeviceIdPref", Context.MODE_PRIVATE).edit();
                edit.putString("native_oaid", oaidResult.oaid);
                // The flag is stored as the string "true" or "false".
                edit.putString("is_oaid_track_limited", String.valueOf(oaidResult.trackLimited));
                edit.apply();
            }
        }

        // This reschedule runs after every pass, whatever its outcome.
        DeviceInfoHelper.delayHandler.postDelayed(this,
                SdkConfig.getInstance(this.context).oaidRefreshInterval);
    }
}
