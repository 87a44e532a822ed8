/*
 * Formats a byte count as text like "1.5 KB", dividing by 1000 per unit on API 26 and later and by
 * 1024 before.
 */
package app.clean.ui;

import android.os.Build;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    @org.jetbrains.annotations.NotNull
    public static final String formatSize(long size) {
        int divisor = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;

        String result = "";
        try {
            // Zero or negative sizes return "0" with no unit, which also keeps log10 away from
            // non-positive input.
            if (size <= 0L) {
                return "0";
            }
            String[] sizeNames = {"B", "KB", "MB", "GB", "TB"};
            DecimalFormat fileSizeFormatter = new DecimalFormat("#,##0.#");
            // The unit index is the floor of the log in base divisor. For example, 1536 with
            // divisor 1024 gives 1.058, so pow is 1 and the text is "1.5 KB". An index past TB
            // throws and falls to the catch.
            int pow = (int) (Math.log10(size) / Math.log10(divisor));
            result = fileSizeFormatter.format(size / Math.pow(divisor, pow)) + " " + sizeNames[pow];
            return result;
        } catch (Exception e) {
            return result;
        }
    }
}
