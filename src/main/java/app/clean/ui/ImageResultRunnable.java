package app.clean.ui;

import android.content.Intent;
import android.os.Build;

import com.daldevel.cleanuilib.CleanFinishAdActivity;
import com.daldevel.cleanuilib.ImageDetailActivity;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class ImageResultRunnable implements Runnable {

    public final ImageDetailActivity activity;

    public ImageResultRunnable(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageDetailActivity imageDetailActivity = this.activity;
        int i = ImageDetailActivity.defaultCount;
        Intrinsics.checkNotNullParameter(imageDetailActivity, "this$0");
        long j = imageDetailActivity.totalSize;
        // decimal units from API 26 on, binary units before
        int i2 = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
        String str = "UnKnow";
        try {
            // A total of zero or less shows as "0".
            if (j <= 0) {
                str = "0";
            } else {
                String[] strArr = {"B", "KB", "MB", "GB", "TB"};
                double d = (double) j;
                // Same unit rule as elsewhere: sizes of base^5 or more fall into the catch and
                // show "UnKnow".
                int log10 = (int) (Math.log10(d) / Math.log10((double) i2));
                StringBuilder sb = new StringBuilder();
                sb.append(new DecimalFormat("#,##0.#").format(d / Math.pow((double) i2, (double) log10)));
                sb.append(' ');
                sb.append(strArr[log10]);
                str = sb.toString();
            }
        } catch (Exception e) {
        }
        Intrinsics.checkNotNullParameter(imageDetailActivity, "context");
        Intent intent = new Intent(imageDetailActivity, CleanFinishAdActivity.class);
        intent.putExtra("size", str);
        intent.putExtra("fromCleanGarbage", false);
        intent.putExtra("fromCharge", false);
        intent.putExtra("noGrabage", true);
        imageDetailActivity.startActivity(intent);
        imageDetailActivity.finish();
    }
}
