/*
 * Configures a full-screen splash from the shared splash base class that leads to MainActivity.
 * Before the base class performs the jump, it adds a "current_index" extra of "2" to the outgoing
 * intent so the destination receives it.
 */
package com.daldevel.newclean.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quamevo.libs.sdk.AbstractSplashActivity;
import com.daldevel.commonlib.Constants;

import org.jetbrains.annotations.NotNull;

public final class GotMoneyActivity extends AbstractSplashActivity {
    public GotMoneyActivity() {
        super(Constants.INSTANCE.getPOS_MB_FULL_SCREEN(),
                MainActivity.class,
                true,
                false,
                Constants.INSTANCE.isMoBrainFullExit(),
                5000L,
                1000L);
    }

    @Override
    public void onJump(@NotNull Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("current_index", "2");
        intent.putExtras(bundle);
        super.onJump(intent);
    }
}
