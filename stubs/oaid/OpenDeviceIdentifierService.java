package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the device's OAID service interface (an AIDL interface that phone makers' system
 * services implement for the com.uodis.opendevice.OPENIDS_SERVICE intent). Only the in-process
 * form: asInterface gives the binder's local implementation, such as {@link DeviceOaidService}.
 */
public interface OpenDeviceIdentifierService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isOaidTrackLimited() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdentifierService {
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OpenDeviceIdentifierService asInterface(IBinder binder) {
            // A remote binder gives null; AIDL stubs return a Proxy.
            return binder == null ? null : (OpenDeviceIdentifierService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
