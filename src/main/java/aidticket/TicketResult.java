package aidticket;

/** The answer to a request for the device's aid ticket and taid ticket. */
public interface TicketResult {
    /** 0 when the tickets were given. */
    int getErrorCode();

    /**
     * Given together with the taid ticket when the error code is 0.
     */
    String getAidTicket();

    String getTaidTicket();
}
