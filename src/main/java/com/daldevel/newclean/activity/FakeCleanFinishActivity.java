/*
 * Shows a completion screen after a clean or battery optimisation. The isFromClean extra,
 * defaulting to true, picks between a message with a random junk size and a fixed optimisation
 * message. Tapping the finish icon hands control to FakeCleanFinishListener.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;

import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.commonlib.BaseVMActivity;
import com.daldevel.commonlib.BaseViewModel;
import com.daldevel.newclean.R;
import com.daldevel.newclean.databinding.ActivityFakeCleanFinishBinding;

import app.ui.listener.FakeCleanFinishListener;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.random.Random;

import org.jetbrains.annotations.Nullable;

public final class FakeCleanFinishActivity extends BaseVMActivity<ActivityFakeCleanFinishBinding, BaseViewModel> {
    /**
     * Starts true and is overwritten in initView, so a missing extra keeps the cleaning message.
     */
    public boolean isFromClean = true;

    public FakeCleanFinishActivity() {
        super(R.layout.activity_fake_clean_finish);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ActivityUtils.onActivityCreate(getIntent());
        isFromClean = getIntent().getBooleanExtra("isFromClean", true);
        if (isFromClean) {
            // Random amount between 61 and 82 MB
            getDataBinding().finishText.setText(String.format("%dM垃圾文件已清理", RangesKt.random(new IntRange(61, 82), Random.Default)));
        } else {
            // This fixed message is used when the intent passes isFromClean as false.
            getDataBinding().finishText.setText("优化完成\n电量使用时间延长");
        }
        getDataBinding().finishIcon.setOnClickListener(new FakeCleanFinishListener(this));
    }
}
