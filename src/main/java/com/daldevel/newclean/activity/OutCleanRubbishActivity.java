/*
 * Shows a prompt with a randomly chosen junk size between 200 and 600 MB inclusive. It counts down
 * three seconds on the clean button and clicks the button itself when the count ends. The size
 * chosen in initView is also handed to the click listener, so the action uses the same number the
 * header shows. The countdown timer is the only state held: initView creates and starts it, and
 * onDestroy cancels and clears it.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.daldevel.commonlib.ADNHelper;
import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.commonlib.BaseVMActivity;
import com.daldevel.commonlib.BaseViewModel;
import com.daldevel.newclean.R;
import com.daldevel.newclean.databinding.ActivityOutCleanRubbishBinding;

import app.ui.listener.OutCleanActionClickListener;
import app.ui.listener.OutCleanCloseClickListener;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.random.Random;

import org.jetbrains.annotations.Nullable;

public final class OutCleanRubbishActivity extends BaseVMActivity<ActivityOutCleanRubbishBinding, BaseViewModel> {
    public static final int DEFAULT_VALUE = 0;
    @Nullable
    public CountDownTimer countDownTimer;

    public OutCleanRubbishActivity() {
        super(R.layout.activity_out_clean_rubbish);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ActivityUtils.onActivityCreate(getIntent());
        ADNHelper.INSTANCE.preloadInspireVideo(this);
        int mb = RangesKt.random(new IntRange(200, 600), Random.Default);
        getDataBinding().headerText.setText(String.format("清理手机%dMB垃圾", mb));
        getDataBinding().closeButton.setOnClickListener(new OutCleanCloseClickListener(this));
        // Ticks arrive about once a second with the remaining milliseconds, and integer division
        // shows whole seconds. For example, 2400 ms left displays as "立即清理(2s)".
        this.countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                OutCleanRubbishActivity.this.getDataBinding().cleanButton.setText(new StringBuilder("立即清理(").append(l / 1000).append("s)").toString());
            }

            @Override
            public void onFinish() {
                OutCleanRubbishActivity.this.getDataBinding().cleanButton.performClick();
            }
        }.start();
        // The listener can be attached after the timer starts because the automatic click comes
        // only from onFinish, which runs three seconds after initView returns.
        getDataBinding().cleanButton.setOnClickListener(new OutCleanActionClickListener(OutCleanRubbishActivity.this, mb));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses no enter animation for the screen being returned to and a fade-out for this one
        // leaving.
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from clicking the button after the activity is gone.
        // Nulling then drops the timer reference.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }
}
