/*
 * Holds one ticket answer as fixed values behind the TicketResult getters, plus a public expiry
 * state that the interface does not expose.
 */
package aidticket;

public final class TicketResultImpl implements TicketResult {
    private final int errorCode;
    private final String aidTicket;
    private final String taidTicket;
    /**
     * Not part of TicketResult, so only code holding this class can read it.
     */
    public final TicketState state;

    public TicketResultImpl(int errorCode, String aidTicket, String taidTicket, TicketState state) {
        this.errorCode = errorCode;
        this.aidTicket = aidTicket;
        this.taidTicket = taidTicket;
        this.state = state;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getAidTicket() {
        return aidTicket;
    }

    @Override
    public String getTaidTicket() {
        return taidTicket;
    }
}
