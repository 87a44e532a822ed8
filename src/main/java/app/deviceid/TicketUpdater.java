/*
 * Periodic task on the work handler's thread. It refreshes the AID and TAID tickets through
 * DeviceIdUtils.updateAidTicket and uses the returned error code to decide whether, and after
 * which interval, to run again.
 */
package app.deviceid;

import android.content.Context;

import aidticket.TicketResult;
import aidticket.TicketResultImpl;
import app.SdkConfig;
import common.DeviceIdUtils;

import java.lang.ref.WeakReference;

public final class TicketUpdater implements Runnable {
    public final Context context;
    public final WeakReference reference;

    public TicketUpdater(WeakReference reference, Context context) {
        this.reference = reference;
        this.context = context;
    }

    @Override
    public void run() {
        String.format("updateForAidTicketAndTaidTicket");

        TicketResult ticketResult = DeviceIdUtils.updateAidTicket((Context) reference.get());

        Object[] formatArgs = new Object[4];
        TicketResultImpl result = (TicketResultImpl) ticketResult;
        formatArgs[0] = result.getErrorCode();
        formatArgs[1] = result.getAidTicket();
        formatArgs[2] = result.getTaidTicket();
        formatArgs[3] = result.state.expiredTimestamp;

        String.format("updateForAidTicketAndTaidTicket errorCode:%d, aidTicket:%s, taid:%s, expiredTimestamp:%d", formatArgs);

        // Error code 0 reschedules after ticketRefreshInterval, but only when that interval is
        // positive; zero or less ends the loop.
        if (result.getErrorCode() == 0) {
            if (SdkConfig.getInstance(this.context).ticketRefreshInterval > 0) {
                DeviceInfoHelper.workHandler.postDelayed(this,
                        SdkConfig.getInstance(this.context).ticketRefreshInterval);
                return;
            }
        } else if (result.getErrorCode() == -10004 || result.getErrorCode() == -10012
                || result.getErrorCode() == -21052 || result.getErrorCode() == -22056) {
            DeviceInfoHelper.workHandler.postDelayed(this,
                    SdkConfig.getInstance(this.context).ticketRetryInterval);
            return;
        }

    }
}
