package app.boot.model;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;

/**
 * One installed app as the app manager and charge lists show it; isChecked drives the row's check
 * mark and is observed by the item bindings.
 */
public class AppInfo {
    public final String packageName;
    public final String alias;
    /** Length of the APK at sourceDir, in bytes. */
    public final long size;
    public final Drawable icon;
    /**
     * Kept by reference, so rows built with one shared flag check and uncheck together.
     */
    public final ObservableBoolean isChecked;

    public AppInfo(String packageName, String alias, long size, Drawable icon) {
        // Each row built this way gets its own flag, starting unchecked.
        this(packageName, alias, size, icon, new ObservableBoolean(false));
    }

    public AppInfo(String packageName, String alias, long size, Drawable icon, ObservableBoolean isChecked) {
        this.packageName = packageName;
        this.alias = alias;
        this.size = size;
        this.icon = icon;
        this.isChecked = isChecked;
    }
}
