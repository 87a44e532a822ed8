/*
 * Holds string settings read from a key=value text file on external storage, and exposes them as
 * lookups, boolean flags and logging that is switched on by a flag. Call init first: until then,
 * or when the file can't be read, every lookup yields null or false.
 */
package com.quamevo.libs

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File

object AdKeyStore {

    private val settings = LinkedHashMap<String, String>()

    // Reads key=value overrides from a text file on external storage
    private fun loadSettingsFile(context: Context): Unit? {
        var fixFile: File? = File(Environment.getExternalStorageDirectory(), "DADDIES.txt")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
        ) {
            fixFile = null
        }
        if (!(fixFile?.exists() == true && fixFile.isFile)) {
            fixFile = null
        }
        // Returns null when the permission is missing or the file is absent; otherwise it returns
        // Unit after the reader is closed.
        return fixFile?.bufferedReader()?.use { reader ->
            reader.lineSequence()
                .filter {
                    "^((?!=).)+=((?!=).)+\$".toRegex().matches(it)
                }
                .forEach {
                    // The filter admits only lines with exactly one '=' and text on both sides, so
                    // "LOGOUT=true" sets settings["LOGOUT"] to "true", while "a=b=c" is skipped; a
                    // repeated key keeps its last value.
                    val kv = it.split("=")
                    settings[kv[0]] = kv[1]
                }
        }
    }

    fun init(context: Context): Unit? = loadSettingsFile(context)

    fun getSetting(name: String): String? = settings[name]

    fun logDebug(o: Any?) {
        if (getFlag("LOGOUT") || ILibs.getDebug()) Log.d("_LIB_", o.toString())
    }

    fun logError(o: Any?) {
        if (getFlag("LOGOUT") || ILibs.getDebug()) Log.e("_LIB_", o.toString())
    }

    /**
     * Only "true", in any letter case, gives true; "1", "yes" or an absent key give false.
     */
    fun getFlag(name: String) = getSetting(name)?.toBoolean() ?: false

}
