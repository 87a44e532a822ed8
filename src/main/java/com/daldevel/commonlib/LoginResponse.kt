/*
 * Gson target for the login reply: status, message and data list.
 */
package com.daldevel.commonlib

data class LoginResponse (val data:List<Any>,val msg:String,val status:Int)
