/*
 * Immutable upgrade offer: version code and name, notice, force flag, URL.
 */
package com.quamevo.libs.api.entities.ips

data class IpUpgrade(
    val vc: Int,
    val vn: String,
    val notice: String,
    val isForce: Boolean,
    val url: String,
)
