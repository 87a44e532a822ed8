package app.common.util

import android.app.Activity
import app.common.ChannelUtils

/** Runs [action] once the app's permissions are granted (ChannelUtils.launchWithCallback). */
fun Activity.startAction(action: () -> Unit) = ChannelUtils.launchWithCallback(this, action)
