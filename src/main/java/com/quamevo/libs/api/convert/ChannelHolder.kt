package com.quamevo.libs.api.convert

import app.hash.Md5Util

/**
 * The channel as the ad-config server expects it: prefix, raw channel and a short signature of
 * both with salt and key.
 */
object ChannelHolder {
    var channel: String? = null
    const val prefix = "qm"
    const val salt = "YOUR_SIGN_SALT"
    const val key = "YOUR_SIGN_KEY"

    /**
     * For example, channel "abc" with prefix "qm" gives "qmabc" followed by the first 8 characters
     * of the MD5 of salt + "abc" + key.
     */
    fun buildChannel(channel: String, prefix: String, salt: String, key: String): String =
        prefix + channel + Md5Util.md5String(salt + channel + key).substring(0, 8)
}
