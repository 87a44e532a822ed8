/*
 * Gives API wrappers two ways to fetch data. obtain runs a suspend call on the IO dispatcher in
 * GlobalScope and reports the outcome on the main thread. doSyncPeriodically throttles a call
 * using a sync time and an interval kept in shared preferences under caller-supplied keys.
 * Subclasses get prefs from AppPrefs when they are constructed.
 */
package com.quamevo.libs.api.convert

import android.content.Context
import android.content.SharedPreferences
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Api各异，统一封装
 */
abstract class AbsApi(context: Context) {

    @JvmField
    val prefs: SharedPreferences = AppPrefs.obtain(context).prefs

    companion object {

        /**
         * 在IO线程执行耗时拉取工作，并在主线程回调结果
         * @param call 数据拉取调用
         * @param callback 是否成功&数据
         * @return Job
         */
        @JvmStatic
        fun <T> obtain(
            call: suspend () -> T?,
            callback: (isSuccess: Boolean, T?, Exception?) -> Unit
        ): Job {
            return GlobalScope.launch(Dispatchers.IO) {
                try {
                    // A null result is turned into an exception, so the callback reports it as a
                    // failure with no data.
                    val resp = call.invoke() ?: throw NullPointerException(
                        "Api obtain nothing by ${call::class.java.enclosingMethod?.name}!!"
                    )
                    withContext(Dispatchers.Main) {
                        callback.invoke(true, resp, null)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, null, e)
                    }
                }
            }
        }

    }

    /**
     * 按间隔尝试重新同步，避免过于频繁的请求
     * @param time：保存同步时间的key
     * @param remindTime：保存检查间隔的key，距上次同步超过该间隔才尝试重新获取
     */
    suspend fun doSyncPeriodically(
        time: String,
        remindTime: String,
        tag: String,
        call: suspend () -> String?,
        callback: (String) -> Unit
    ) {
        // Records now as the last sync and resets the interval to 10 s, replacing any other value
        // stored under remindTime.
        val saveSyncTime = {
            prefs.edit().putLong(time, System.currentTimeMillis())
                .putLong(remindTime, 1000 * 10L)
                .apply()
        }

        val currentTime = System.currentTimeMillis()
        val lastSyncTime = prefs.getLong(time, 0)

        val timeSinceLastSync = currentTime - lastSyncTime
        val specifiedMilliseconds = prefs.getLong(remindTime, 1000 * 10L) // 默认10秒

        // With no stored time, lastSyncTime is 0, so the first call proceeds; with the default 10
        // s interval, a call 4 s after a saved sync returns here.
        if (timeSinceLastSync < specifiedMilliseconds) {
            return
        }

        val resp = try {
            call.invoke()
        } catch (e: Exception) {
            null
        }

        // Only a null or failing call, or a failing callback, records the sync time; a successful
        // callback saves nothing, so the next call is not throttled.
        if (resp == null) {
            saveSyncTime()
            return
        }

        try {
            callback.invoke(resp)
        } catch (e: Exception) {
            AdKeyStore.logError(
                "处理 $tag 的响应 $resp 时出现异常！！"
            )
            saveSyncTime()
        }
    }

}
