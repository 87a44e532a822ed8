/*
 * Subclasses the SDK splash screen with the full-screen ad position, ByeActivity as the class
 * passed on, and fixed flags and timing values.
 */
package com.daldevel.newclean.activity;

import com.quamevo.libs.sdk.AbstractSplashActivity;
import com.daldevel.commonlib.Constants;

public final class ExitActivity extends AbstractSplashActivity {
    public ExitActivity() {
        super(Constants.INSTANCE.getPOS_MB_FULL_SCREEN(), ByeActivity.class, true, false, Constants.INSTANCE.isMoBrainFullExit(), 5000L, 1000L);
    }
}
