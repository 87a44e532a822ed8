/*
 * Checks the device brand against two fixed names, ignoring case. It reports a push token with the
 * device id and channel on the IO dispatcher, awaiting the reply so errors reach the caller.
 */
package com.daldevel.commonlib

import android.content.Context
import android.os.Build

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

object PushUtils {

    fun isHw():Boolean{
        val brand = Build.BRAND
        return brand.equals("huawei",true)||brand.equals("honor",true)
    }

    suspend fun reportPushId(context:Context,token:String,platform:String){
        withContext(Dispatchers.IO){
            val aid = DeviceUtil.getAid(context)
            val cp= CHANNEL
            val appService = HttpUtils.getApiService()
            // Awaiting inside withContext keeps the coroutine suspended until the server responds
            // or the call throws.
            appService.reportPushId(cp,token,aid,platform).await()
        }
    }

    fun handleHMToken(context:Context){
    }

}
