/*
 * Formats the scan's total garbage size as readable text, opens the clean-finish screen with that
 * text and fixed flags, and finishes the scan screen.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Build;

import com.daldevel.cleanuilib.CleanFinishAdActivity;
import com.daldevel.cleanuilib.VideoScanActivity;

import java.text.DecimalFormat;

public final class VideoScanFinishRunnable implements Runnable {
    public final VideoScanActivity activity;

    public VideoScanFinishRunnable(VideoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long size = activity.garbageSize;
        // Size units are 1000-based from Android O on, 1024-based before
        int base = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
        String sizeText = "";
        try {
            // Zero or a negative size shows as the plain text "0".
            if (size <= 0) {
                sizeText = "0";
            } else {
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // The unit index is the floor of the size's logarithm in the base: with base 1000,
                // 2,500,000 gives 6.4 / 3 = 2.13, so index 2, and 2,500,000 / 1000^2 = 2.5 shows
                // as "2.5 MB".
                int digitGroups = (int) (Math.log10((double) size) / Math.log10((double) base));
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
                sizeText = decimalFormat.format(((double) size) / Math.pow((double) base, (double) digitGroups)) + " " + units[digitGroups];
            }
        } catch (Exception ignored) {}
        Intent intent = new Intent(activity, CleanFinishAdActivity.class);
        intent.putExtra("size", sizeText);
        intent.putExtra("fromCleanGarbage", false);
        intent.putExtra("fromCharge", false);
        intent.putExtra("noGrabage", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
