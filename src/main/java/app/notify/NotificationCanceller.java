package app.notify;

import android.app.NotificationManager;

import com.daldevel.commonlib.ActivityUtils;

/**
 * Runnable that cancels one notification by id, so it can be posted to run later.
 */
public final class NotificationCanceller implements Runnable {
    public final NotificationManager notificationManager;
    public final int notificationId;

    public NotificationCanceller(NotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationManager notificationManager = this.notificationManager;
        int notificationId = this.notificationId;
        // This flag value is read but never passed on.
        int flags = ActivityUtils.NO_FLAGS;
        notificationManager.cancel(notificationId);
    }
}
