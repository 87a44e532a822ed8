/*
 * Reads this app's own version code as a Long, looked up by its package name.
 */
package com.daldevel.commonlib

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object VersionUtil {
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
