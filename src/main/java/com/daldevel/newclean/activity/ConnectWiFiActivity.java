/*
 * Shows a Wi-Fi connection prompt with a close button and a speed-up button. A three-second
 * countdown labels the button with the seconds left and then clicks it on the user's behalf, so
 * timing out acts the same as a tap. A full-screen video ad is preloaded at creation for the path
 * that follows. The timer is held in a field so onDestroy can cancel it.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.daldevel.commonlib.ADNHelper;
import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.commonlib.BaseVMActivity;
import com.daldevel.commonlib.BaseViewModel;
import com.daldevel.commonlib.Constants;
import com.daldevel.newclean.R;
import com.daldevel.newclean.databinding.ActivityConnetWifiBinding;

import app.ui.listener.ConnectWiFiCloseClickListener;
import app.ui.listener.ConnectWifiRocketListener;

import org.jetbrains.annotations.Nullable;

public final class ConnectWiFiActivity extends BaseVMActivity<ActivityConnetWifiBinding, BaseViewModel> {
    /**
     * Kept only so onDestroy can cancel the timer. It stays null until initView runs.
     */
    @Nullable
    public CountDownTimer countDownTimer;

    public ConnectWiFiActivity() {
        super(R.layout.activity_connet_wifi);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ActivityUtils.onActivityCreate(getIntent());
        getDataBinding().exitCloseButton.setOnClickListener(new ConnectWiFiCloseClickListener(this));
        getDataBinding().cleanButton.setOnClickListener(new ConnectWifiRocketListener(this));
        // Counts down three seconds, then clicks the clean button
        this.countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onFinish() {
                // performClick runs the same ConnectWifiRocketListener a real tap would.
                ConnectWiFiActivity.this.getDataBinding().cleanButton.performClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2400 ms left is shown as "立即加速(2s)".
                ConnectWiFiActivity.this.getDataBinding().cleanButton.setText(new StringBuilder("立即加速(").append(millisUntilFinished / 1000).append("s)").toString());
            }
        }.start();
        ADNHelper.INSTANCE.preloadFullVideo(this, Constants.INSTANCE.getPOS_MB_OUT_SPLASH_FULL_VIDEO());
    }

    @Override
    public void onBackPressed() {
        // Set before super so the closing screen fades out instead of using the default
        // transition.
        overridePendingTransition(0, R.anim.abc_fade_out);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from clicking the button after the activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public static final int CONNECT_WIFI_DEFAULT = 0;


}
