package app;

import com.daldevel.commonlib.Constants;

/** Settings of the action SDK: the app id its uploads carry, and whether ids are read only with their permission. */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    /**
     * Static and mutable, so a change applies to every reader at once.
     */
    public static boolean checkPermissions = true;

    public final String appId = Constants.GDT_APP_ID;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }
}
