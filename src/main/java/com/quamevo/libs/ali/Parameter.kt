/*
 * Download details for one app; AliStoreReceiver reads only its uri.
 */
package com.quamevo.libs.ali

data class Parameter(
    internal val traceId: String,
    internal val from: String,
    internal val vc: Int,
    internal val pn: String,
    internal val title: String,
    internal val uri: String
)
