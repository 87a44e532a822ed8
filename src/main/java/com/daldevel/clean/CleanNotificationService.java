package com.daldevel.clean;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that notification access is granted to. ScanManager disables and
 * re-enables it so that the system binds it again; a notification clean removes what it sees.
 */
public class CleanNotificationService extends NotificationListenerService {
    /** The listener while the system has it connected, else null. */
    public static CleanNotificationService instance;

    @Override
    public void onListenerConnected() {
        // Set and cleared only by the system's connect callbacks, so callers must check for null
        // first.
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
    }
}
