package aidticket;

/** When the tickets of a result expire (ms since the epoch; 0 without tickets). */
public final class TicketState {
    /**
     * Milliseconds since the epoch, so compare it with System.currentTimeMillis().
     */
    public final long expiredTimestamp;

    public TicketState(long expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }
}
