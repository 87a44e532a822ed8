/*
 * Formats the image screen's total size as readable text and opens the finish screen with that
 * text and fixed flags, then closes the image screen.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Build;

import com.daldevel.cleanuilib.CleanFinishAdActivity;
import com.daldevel.cleanuilib.ImageDetailActivity;

import java.text.DecimalFormat;

public final class ImageResultRunnable implements Runnable {

    public final ImageDetailActivity activity;

    public ImageResultRunnable(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long size = activity.totalSize;
        // decimal units from API 26 on, binary units before
        int base = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
        String sizeText = "UnKnow";
        try {
            // Zero or a negative size is shown as "0" with no unit.
            if (size <= 0) {
                sizeText = "0";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                double d = (double) size;
                // The unit index is how many whole powers of the base fit into the size. Example
                // with base 1000: 1,536,000 bytes gives log10 6.19 / 3 = 2, so MB, and 1,536,000 /
                // 10^6 = 1.536 is formatted as "1.5 MB".
                int digitGroups = (int) (Math.log10(d) / Math.log10((double) base));
                StringBuilder sb = new StringBuilder();
                // The pattern adds thousands separators and keeps at most one decimal, for example
                // 2048 bytes with base 1024 giving "2 KB".
                sb.append(new DecimalFormat("#,##0.#").format(d / Math.pow((double) base, (double) digitGroups)));
                sb.append(' ');
                sb.append(units[digitGroups]);
                sizeText = sb.toString();
            }
        } catch (Exception e) {
        }
        // Any exception during formatting, such as a size that needs a unit past TB, leaves the
        // text as "UnKnow", and the finish screen is opened all the same.
        Intent intent = new Intent(activity, CleanFinishAdActivity.class);
        intent.putExtra("size", sizeText);
        intent.putExtra("fromCleanGarbage", false);
        intent.putExtra("fromCharge", false);
        intent.putExtra("noGrabage", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
