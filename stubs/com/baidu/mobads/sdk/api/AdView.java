/* Stand-in for the Baidu mobads ad SDK, which no registry serves: the app only uses an AdView to set the
   app sid, which is recorded. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private static String appSid;

    public AdView(Context context) { super(context); }

    public void setAppSid(String appSid) { AdView.appSid = appSid; }
}
