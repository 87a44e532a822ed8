package com.daldevel.commonlib;

import android.app.Application;

/**
 * Base of the app's Application: keeps the running instance and the device's OAID once known.
 */
public class BaseApp extends Application {

    public static BaseApp instance;

    /** Empty until the OAID service answers. */
    public String OAID = "";

    public static BaseApp getInstance() {
        return instance;
    }

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String oaid) {
        OAID = oaid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance() returns null before Application.onCreate runs.
        instance = this;
    }
}
