/*
 * Holds one app package's metadata as an immutable value; equals, hashCode, copy and toString
 * cover all thirteen properties.
 */
package com.quamevo.libs.api.entities.ips

data class IpApk(
    val id: String,
    val icon: String,
    val pkg: String,
    val name: String,
    val vc: Int,
    val vn: String,
    val url: String,
    val desc: String,
    val target: Int,
    val size: Long,
    val count: Int,
    val md5: String,
    val reports: Map<String, Array<String>>
){
    /**
     * Data-class equality compares the reports arrays by reference, not by content.
     */
    companion object {
        const val RS = "rpt_ss"
        const val RA = "rpt_ac"
        const val RD = "rpt_cd"
        const val RF = "rpt_dc"
        const val RI = "rpt_ic"
    }
}
