package app;

import android.content.Context;

/** How often the device id updaters run again (ms), and when the reporter uploads. */
public final class SdkConfig {
    /**
     * Created eagerly when the class loads and shared by every caller.
     */
    private static final SdkConfig INSTANCE = new SdkConfig();

    /**
     * 24 hours: 24 × 3,600,000 ms = 86,400,000 ms.
     */
    public final long oaidRefreshInterval = 24 * 3600_000L;
    public final long waidRefreshInterval = 24 * 3600_000L;
    /** Fresh tickets are fetched again after this; 0 would fetch them only once. */
    public final long ticketRefreshInterval = 12 * 3600_000L;
    /** A ticket request that failed for a passing reason is tried again after this. */
    public final long ticketRetryInterval = 60_000L;

    /** Unsent actions are flushed again after this (ms). */
    public final long retryDelayMillis = 60_000L;

    /**
     * The context is ignored. The same instance is always returned.
     */
    public static SdkConfig getInstance(Context context) {
        return INSTANCE;
    }

    /** Every action but the frequent TICKET and PAGE_VIEW, which wait until 5 actions are queued. */
    public boolean shouldReportImmediately(String actionType) {
        // A null or unknown action type also reports immediately.
        return !"TICKET".equals(actionType) && !"PAGE_VIEW".equals(actionType);
    }
}
