/* Helper shared by the ad SDK stand-ins (GDT, Pangle, GroMore, Baidu, Kuaishou), none of which a registry
   serves: posts callbacks to the main looper, makes the plain "广告" placeholder view and holds the network
   info every GroMore ad reports. Not a class of any real SDK. */
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandIn {
    /** What GroMore's getAdNetworkPlatformId answers: the id GroMore gives Pangle. */
    public static final int NETWORK_PLATFORM_ID = 1;
    /** What GroMore's getPreEcpm answers. */
    public static final String PRE_ECPM = "0";

    private StandIn() {}

    /** Posts each step to the main looper, in the given order. */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) handler.post(step);
    }

    public static void postDelayed(Runnable step, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMillis);
    }

    /** Runs step on a later main-loop turn, but only if view has been put into a parent by then. */
    public static void whenPlaced(View view, Runnable step) {
        post(() -> { if (view.getParent() != null) step.run(); });
    }

    /** A grey box reading "广告": 120dp high, or filling its parent when fill is set. */
    public static TextView placeholder(Context context, boolean fill) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setBackgroundColor(0xFFE0E0E0);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        int height = fill ? ViewGroup.LayoutParams.MATCH_PARENT
                : Math.round(120 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
