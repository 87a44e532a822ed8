/*
 * Exposes one private SharedPreferences file through a single shared instance built from a Context
 * by SingletonHolder.
 */
package com.quamevo.libs

import android.content.Context
import android.content.SharedPreferences

class AppPrefs private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("ee6b6fe40da6262b81db5359f5efab2d", Context.MODE_PRIVATE)

    companion object : SingletonHolder<AppPrefs, Context>(::AppPrefs)
}
