/*
 * Formats the size the Wechat screen found as readable text and opens the finish screen with that
 * text and fixed flags, then closes the Wechat screen.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Build;

import com.daldevel.cleanuilib.CleanFinishAdActivity;
import com.daldevel.cleanuilib.WechatDetailActivity;

import java.text.DecimalFormat;

public final class WechatResultRunnable implements Runnable {

    public final WechatDetailActivity activity;

    public WechatResultRunnable(WechatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long size = activity.foundSize;
        // decimal units from API 26 on, binary units before
        int base = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
        String sizeText = "UnKnow";
        try {
            // A size of zero or less shows as "0" with no unit.
            if (size <= 0) {
                sizeText = "0";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                double d = (double) size;
                // Example with base 1024: 5,242,880 bytes gives log10 6.72 / 3.01 = 2, so MB, and
                // 5,242,880 / 1024^2 = 5 is formatted as "5 MB".
                int digitGroups = (int) (Math.log10(d) / Math.log10((double) base));
                StringBuilder sb = new StringBuilder();
                // At most one decimal is kept and thousands are grouped, so 999,999 bytes with
                // base 1000 shows as "1,000 KB".
                sb.append(new DecimalFormat("#,##0.#").format(d / Math.pow((double) base, (double) digitGroups)));
                sb.append(' ');
                sb.append(units[digitGroups]);
                sizeText = sb.toString();
            }
        } catch (Exception e) {
        }
        // If formatting throws, for example when the size would need a unit past TB, the text
        // stays "UnKnow" and the finish screen still opens.
        Intent intent = new Intent(activity, CleanFinishAdActivity.class);
        intent.putExtra("size", sizeText);
        intent.putExtra("fromCleanGarbage", false);
        intent.putExtra("fromCharge", false);
        intent.putExtra("noGrabage", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
