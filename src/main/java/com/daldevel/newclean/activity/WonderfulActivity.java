/*
 * Runs the same splash configuration toward MainActivity as the other full-screen splash and logs
 * its creation. It finishes itself right after the base class performs the jump, so this screen is
 * removed once the jump is handled.
 */
package com.daldevel.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quamevo.libs.sdk.AbstractSplashActivity;
import com.daldevel.commonlib.Constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WonderfulActivity extends AbstractSplashActivity {
    public WonderfulActivity() {
        super(Constants.INSTANCE.getPOS_MB_FULL_SCREEN(),
                MainActivity.class,
                true,
                false,
                Constants.INSTANCE.isMoBrainFullExit(),
                5000L,
                1000L);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Log.e("dev", "WonderfulActivity->onCreate->第12行:");
    }

    @Override
    public void onJump(@NotNull Intent intent) {
        super.onJump(intent);
        // Called after super.onJump so the base class handles the intent before this activity
        // closes.
        finish();
    }
}
