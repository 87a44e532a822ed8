package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.commonlib.BaseVMActivity;
import com.daldevel.commonlib.BaseViewModel;
import com.daldevel.newclean.R;
import com.daldevel.newclean.databinding.ActivityFakeCleanFinishBinding;

import app.ui.listener.FakeCleanFinishListener;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.Arrays;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FakeCleanFinishActivity extends BaseVMActivity<ActivityFakeCleanFinishBinding, BaseViewModel> {
    @NotNull
    public static final Companion Companion = new Companion();
    public boolean isFromClean = true;

    public FakeCleanFinishActivity() {
        super(R.layout.activity_fake_clean_finish);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ActivityUtils.onActivityCreate(getIntent());
        boolean booleanExtra = getIntent().getBooleanExtra("isFromClean", true);
        isFromClean = booleanExtra;
        if (booleanExtra) {
            TextView textView = ((ActivityFakeCleanFinishBinding) getDataBinding()).finishText;
            // Random amount between 61 and 82 MB
            String format = String.format("%dM垃圾文件已清理", Arrays.copyOf(new Object[]{Integer.valueOf(RangesKt.random(new IntRange(61, 82), Random.Default))}, 1));
            textView.setText(format);
        } else {
            ((ActivityFakeCleanFinishBinding) getDataBinding()).finishText.setText("优化完成\n电量使用时间延长");
        }
        ((ActivityFakeCleanFinishBinding) getDataBinding()).finishIcon.setOnClickListener(new FakeCleanFinishListener(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
