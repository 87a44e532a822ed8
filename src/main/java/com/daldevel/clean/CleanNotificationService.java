package com.daldevel.clean;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that notification access is granted to. ScanManager disables and
 * re-enables it so that the system binds it again.
 */
public class CleanNotificationService extends NotificationListenerService {
}
