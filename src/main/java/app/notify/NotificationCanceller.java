/*
 * Runnable that cancels one notification by its id when run. This lets the cancel be handed to a
 * handler or executor and performed later, not at once.
 */
package app.notify;

import android.app.NotificationManager;

public final class NotificationCanceller implements Runnable {
    public final NotificationManager notificationManager;
    public final int notificationId;

    public NotificationCanceller(NotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        notificationManager.cancel(notificationId);
    }
}
