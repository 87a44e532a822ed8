/*
 * Message carrying a numeric code, a receiver name and optional extra text.
 */
package com.daldevel.commonlib

data class EventbusMsg @JvmOverloads constructor(var code:Int,var receiverName:String,var extra:String? = null)
