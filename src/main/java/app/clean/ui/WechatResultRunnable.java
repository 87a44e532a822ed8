package app.clean.ui;

import android.content.Intent;
import android.os.Build;

import com.daldevel.cleanuilib.CleanFinishAdActivity;
import com.daldevel.cleanuilib.WechatDetailActivity;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class WechatResultRunnable implements Runnable {

    public final WechatDetailActivity activity;

    public WechatResultRunnable(WechatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WechatDetailActivity wechatDetailActivity = this.activity;
        int i = WechatDetailActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(wechatDetailActivity, "this$0");
        long j = wechatDetailActivity.cleanSize2;
        // decimal units from API 26 on, binary units before
        int i2 = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
        String str = "UnKnow";
        try {
            // Zero or negative sizes show as "0" without a unit.
            if (j <= 0) {
                str = "0";
            } else {
                String[] strArr = {"B", "KB", "MB", "GB", "TB"};
                double d = (double) j;
                // Picks the unit index, for example 1,500,000 bytes with base 1000 gives log10 6/3
                // = 2, so "1.5 MB".
                int log10 = (int) (Math.log10(d) / Math.log10((double) i2));
                StringBuilder sb = new StringBuilder();
                sb.append(new DecimalFormat("#,##0.#").format(d / Math.pow((double) i2, (double) log10)));
                sb.append(' ');
                // A size of base^5 or more would index past "TB". The catch then leaves the text
                // as "UnKnow".
                sb.append(strArr[log10]);
                str = sb.toString();
            }
        } catch (Exception e) {
        }
        Intrinsics.checkNotNullParameter(wechatDetailActivity, "context");
        Intent intent = new Intent(wechatDetailActivity, CleanFinishAdActivity.class);
        intent.putExtra("size", str);
        intent.putExtra("fromCleanGarbage", false);
        intent.putExtra("fromCharge", false);
        intent.putExtra("noGrabage", true);
        // The result screen replaces this one, so back navigation skips the detail screen.
        wechatDetailActivity.startActivity(intent);
        wechatDetailActivity.finish();
    }
}
