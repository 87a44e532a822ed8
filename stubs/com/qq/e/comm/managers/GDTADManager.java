/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: initialisation only records
   the app id and reports success. */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context context;
    private String appId;

    private GDTADManager() {}

    public static GDTADManager getInstance() { return INSTANCE; }

    public boolean initWith(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return true;
    }
}
