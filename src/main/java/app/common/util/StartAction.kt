package app.common.util

import android.app.Activity
import app.common.PermissionLauncher

/** Runs [action] once the app's permissions are granted (PermissionLauncher.launchWithCallback). */
fun Activity.startAction(action: () -> Unit) = PermissionLauncher.launchWithCallback(this, action)
