package app.action.report;

import android.content.Context;

/** When the reporter uploads: the retry delay, and which actions go at once. */
public final class SdkConfig2 {
  private static final SdkConfig2 INSTANCE = new SdkConfig2();

  /** Unsent actions are flushed again after this (ms). */
  public final long retryDelayMillis = 60_000L;

  public static SdkConfig2 getInstance(Context context) {
    return INSTANCE;
  }

  /** Every action but the frequent TICKET and PAGE_VIEW, which wait until 5 actions are queued. */
  public boolean shouldReportImmediately(String actionType) {
    return !"TICKET".equals(actionType) && !"PAGE_VIEW".equals(actionType);
  }
}
