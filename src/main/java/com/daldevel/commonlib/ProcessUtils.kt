/*
 * Returns the current process's name through the platform's Application.getProcessName.
 */
package com.daldevel.commonlib

import android.app.Application

object ProcessUtils {
    fun getProcessName(): String = Application.getProcessName()
}
