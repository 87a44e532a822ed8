/*
 * Application entry point. After BaseApp setup, it registers the storage permission with its
 * user-facing reason and initialises preferences and channel data. It then starts activity
 * counting and requests device ids through OAIDHelper.
 */
package com.daldevel.newclean;

import app.boot.ActivityCounter;
import app.boot.OaidUpdater;

import com.daldevel.commonlib.BaseApp;
import com.daldevel.commonlib.OAIDHelper;
import com.daldevel.commonlib.SharedPreferenceHelper;
import com.zenronix.permissionlib.PermissionHelper;

import app.channel.util.ChannelUtils;

import kotlin.collections.ArraysKt;

public final class CleanApplication extends BaseApp {
    private final void initPermission() {
        // The reason is permission_desc_1 formatted with app_name; each list holds one element,
        // paired by position.
        PermissionHelper.setupPermissions(ArraysKt.asList(new String[]{this.getString(R.string.permission_desc_1, this.getString(R.string.app_name))}), ArraysKt.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initPermission();
        SharedPreferenceHelper.INSTANCE.initial(this);
        ChannelUtils.init(this);
        // Registered at startup, so activities opened after this point reach ActivityCounter.
        this.registerActivityLifecycleCallbacks(ActivityCounter.instance);
        // The OAID a former run stored goes into BaseApp.OAID.
        new OAIDHelper(new OaidUpdater(this)).getDeviceIds(this);
    }
}
