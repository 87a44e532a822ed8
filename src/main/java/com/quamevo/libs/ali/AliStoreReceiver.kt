/*
 * Listens for app-store download broadcasts that carry a package name and an action, and reacts
 * only to packages that have a Parameter with a non-empty uri. Failure broadcasts are logged, and
 * a repeat for the same uri within 10 seconds is dropped using a per-instance map of timestamps. A
 * broadcast with progress 100 only refreshes its own timestamp under the same 10-second rule.
 */
package com.quamevo.libs.ali

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quamevo.libs.AdKeyStore

/**
 * APP下载的广播，这里只处理下载失败与下载完成
 */
internal class AliStoreReceiver : BroadcastReceiver() {

    /**
     * Keyed by uri plus an action suffix, so completion and failure are throttled separately; each
     * value is the time of the last accepted event.
     */
    private val downloadTimestamps = mutableMapOf<String, Long>()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return
        val packageName = intent.getStringExtra("packagename")
        val action = intent.getStringExtra("action")
        if (packageName == null || action == null) return
        val parameter = parameters[packageName] ?: return
        if (parameter.uri.isEmpty()) return
        when (action) {
            //下载完成
            "app.download.running" -> {
                val progress = intent.getIntExtra("progress", 0)
                if (progress == 100) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val downloadKey = "${parameter.uri}_progress_100"
                    // A repeat within 10 seconds returns before the timestamp is written, so the
                    // window stays anchored to the first accepted event.
                    if (downloadTimestamps.containsKey(downloadKey)) {
                        val lastTime = downloadTimestamps[downloadKey]
                        if (currentTimeMillis - lastTime!! <= 10000) {
                            return
                        }
                    }
                    downloadTimestamps[downloadKey] = System.currentTimeMillis()
                }
            }
            //下载失败
            "app.download.fail" -> {
                val currentTimeMillis = System.currentTimeMillis()
                val downloadKey = "${parameter.uri}_dl_fail"
                if (downloadTimestamps.containsKey(downloadKey)) {
                    val lastTime = downloadTimestamps[downloadKey]
                    // 10秒内重复 不做处理
                    if (currentTimeMillis - lastTime!! <= 10000) {
                        return
                    }
                }
                AdKeyStore.logError("阿里市场从 ${parameter.uri} 下载应用失败！！")
                downloadTimestamps[downloadKey] = System.currentTimeMillis()

            }
        }
    }

}
