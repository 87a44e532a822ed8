package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.daldevel.commonlib.ADNHelper;
import com.daldevel.commonlib.ActivityUtils;
import com.daldevel.commonlib.BaseVMActivity;
import com.daldevel.commonlib.BaseViewModel;
import com.daldevel.newclean.R;
import com.daldevel.newclean.databinding.ActivityOutCleanRubbishBinding;

import app.strings.StringHelper;
import app.ui.listener.OutCleanActionClickListener;
import app.ui.listener.OutCleanCloseClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.Arrays;

import kotlin.random.Random;

import org.jetbrains.annotations.Nullable;

/**
 * Offers a 3-second countdown; when it ends, the action button clicks itself with the same random
 * size shown.
 */
public final class OutCleanRubbishActivity extends BaseVMActivity<ActivityOutCleanRubbishBinding, BaseViewModel> {
    public static final int DEFAULT_VALUE;
    @Nullable
    public CountDownTimer countDownTimer;

    static {
        DEFAULT_VALUE = 0;
    }

    public OutCleanRubbishActivity() {
        super(R.layout.activity_out_clean_rubbish);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ActivityUtils.onActivityCreate(getIntent());
        ADNHelper.INSTANCE.preloadInspireVideo(this);
        // Both ends are inclusive, so the header shows between 200 and 600 MB, e.g. "清理手机347MB垃圾".
        int mb = RangesKt.random(new IntRange(200, 600), Random.Default);
        TextView tvClearHeader = ((ActivityOutCleanRubbishBinding) getDataBinding()).headerText;
        String format = String.format("清理手机%dMB垃圾", Arrays.copyOf(new Object[]{Integer.valueOf(mb)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        tvClearHeader.setText(format);
        ((ActivityOutCleanRubbishBinding) getDataBinding()).closeButton.setOnClickListener(new OutCleanCloseClickListener(this));
        // Ticks every second over 3 seconds, so the label reads 立即清理(3s), then (2s), then (1s),
        // using integer division of the remaining milliseconds.
        this.countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                ((ActivityOutCleanRubbishBinding) OutCleanRubbishActivity.this.getDataBinding()).cleanButton.setText(StringHelper.newBuilderWith("立即清理(").append(l / 1000).append("s)").toString());
            }

            @Override
            public void onFinish() {
                ((ActivityOutCleanRubbishBinding) OutCleanRubbishActivity.this.getDataBinding()).cleanButton.performClick();
            }
        }.start();
        ((ActivityOutCleanRubbishBinding) getDataBinding()).cleanButton.setOnClickListener(new OutCleanActionClickListener(OutCleanRubbishActivity.this, mb));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade-out and no enter animation.
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so onFinish cannot click a view of a destroyed activity.
        CountDownTimer cownTimer = this.countDownTimer;
        if (cownTimer != null) {
            cownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
