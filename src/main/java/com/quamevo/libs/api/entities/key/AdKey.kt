/*
 * Describes one ad key and classifies it by exact string match on adcp.
 */
package com.quamevo.libs.api.entities.key

data class AdKey(
    val ad_name: String,
    val adcp: String,
    val adkey: String,
    val pos_id: String,
    val product_id: String
) {
    fun isGDTKey(): Boolean {
        return adcp == "优量汇"
    }
    
    fun isTTKey(): Boolean {
        return adcp == "穿山甲"
    }
    
    /**
     * This check matches a Latin label, so capitalization must match exactly.
     */
    fun isMBKey(): Boolean {
        return adcp == "gromore"
    }
    
    fun isKSKey(): Boolean {
        return adcp == "快手"
    }
}
