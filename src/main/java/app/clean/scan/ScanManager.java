package app.clean.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.daldevel.clean.CleanNotificationService;

/**
 * Process-wide holder of the active scanner and its context.
 */
public class ScanManager {

    public CacheScanner task;

    public Context context;

    public static ScanManager instance;

    public ScanManager(Context context) {
        this.context = context;

        // Disabling and then enabling the component leaves it enabled, while forcing a real state
        // change. DONT_KILL_APP keeps this process running.
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context,
                CleanNotificationService.class);
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Not synchronized. The first context passed is kept for later calls.
     */
    public static ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    /** Stops the running scan, if any. */
    public final void stopScan() {
        if (task != null) {
            task.running = false;
            task = null;
        }
    }

    /**
     * Runs the scan on a new thread and resets running so that an earlier stop does not abort this
     * scan. The thread keeps the task it was started with, so a stop that drops it ends this scan.
     */
    public final void startTask(final FileScanCallback callback) {
        final CacheScanner task = this.task;
        task.running = true;
        new Thread() {
            @Override
            public void run() {
                task.start(callback);
            }
        }.start();
    }

}
