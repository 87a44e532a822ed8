package app.clean.ui;

import android.os.Build;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String formatSize(long size) {
	int divisor = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;

	java.lang.String result = "";
        try {
            if (size <= 0L) {
                return "0";
            }
            java.lang.String[] sizeNames = {"B", "KB", "MB", "GB", "TB"};
            DecimalFormat fileSizeFormatter = new DecimalFormat("#,##0.#");
            int pow = (int) (java.lang.Math.log10(size) / java.lang.Math.log10(divisor));
            result = fileSizeFormatter.format(size / java.lang.Math.pow(divisor, pow)) + " " + sizeNames[pow];
            return result;
        } catch (java.lang.Exception e) {
            return result;
        }
    }
}
