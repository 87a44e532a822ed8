/*
 * Fetches ad settings, APK lists, upgrade info and popup configs from a remote API provided by
 * AdApiFactory, and decides whether a popup may show. When there is no API object, calls return
 * null or log and stop. The suspend methods log exceptions and return null. doSyncIpQdyy stores
 * per-pid popup configs and a sync interval in prefs. shouldShowPopup reads those configs back, so
 * it returns false for a pid until a sync has stored one.
 */
package com.quamevo.libs.api.convert

import android.content.Context
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class IpApiRetrofitImpl(context: Context) : AbsApi(context), AdKeyProvider {

    /**
     * getApi is called again on every request and may return null.
     */
    private val service = AdApiFactory(context)

    override suspend fun obtainIpAdConf(position: String): IpAdConf? {
        val server = service.getApi()
        if (server == null) {
            return null
        } else {
            return try {
               return server.fetchAdConf(position)
            } catch (ex: Exception) {
                AdKeyStore.logError("获取广告配置出现异常：$ex！！")
                null
            }
        }
    }

    override suspend fun obtainIpApks(position: String, pkgs: Array<String>): Array<IpApk>? {
        // Builds a JSON array string of package names: a and b give ["a","b"], and an empty array
        // gives [].
        val jsonBuilder = StringBuilder()
        jsonBuilder.append("[")
        pkgs.forEach {
            jsonBuilder.append("\"").append(it).append("\"").append(",")
        }
        // 去掉末尾多余的逗号
        if (pkgs.isNotEmpty()) {
            jsonBuilder.deleteCharAt(jsonBuilder.lastIndex)
        }
        jsonBuilder.append("]")
        val param = jsonBuilder.toString()
        // Here getApi runs inside the try, so its exceptions are also logged and turned into null.
        return try {
            val server = service.getApi()
            if (server == null) {
                null
            } else {
                server.fetchApkList(position, param)
            }
        } catch (ex: Exception) {
            AdKeyStore.logError("通过 $position 获取 Apk 列表 $param 出现异常！！")
            null
        }
    }

    override suspend fun doSyncIpQdyy() {
        val server = service.getApi()
        if (server == null) {
            AdKeyStore.logError("同步轻度运营数据获取到空的执行对象！！")
            return
        }
        // 上次同步时间与同步间隔都保存在 prefs 中
        val now = System.currentTimeMillis()
        val last = prefs.getLong("FEBD4CA708007804", 0)
        val lapse = now - last
        // Before the first sync the stored time is 0, so the lapse is far above the 10000 ms
        // default and the check passes.
        val interval = prefs.getLong("0926B8CAA55DEC0A", 10000L)
        if (lapse < interval) {
            AdKeyStore.logError("当前轻度运营同步间隔时间 $lapse 小于默认的 $interval 不需要同步！！")
            return
        }
        // A failed fetch skips parsing and leaves the stored time unchanged, so the next call
        // tries again.
        val json = try {
            server.fetchConfigString()
        } catch (ex: Exception) {
            AdKeyStore.logError("同步轻度运营数据出现异常：$ex！！")
            null
        }
        if (json != null) {
            try {
                val root = JSONObject(json)
                val jsBzyt = root.getJSONObject("cnf").getJSONObject("bzyyt")
                val iter = jsBzyt.keys()
                // Each key under cnf.bzyyt gets its popup string stored under that same key, which
                // shouldShowPopup looks up by pid.
                val edit = prefs.edit()
                while (iter.hasNext()) {
                    val key = iter.next()
                    edit.putString(key, jsBzyt.getJSONObject(key).getString("popup"))
                }
                // This edit is applied only if every entry parsed. ri becomes the new interval and
                // is compared against the lapse in milliseconds.
                edit.putLong("FEBD4CA708007804", now).putLong("0926B8CAA55DEC0A", root.getLong("ri")).apply()
            } catch (ex: Exception) {
                AdKeyStore.logError("解析轻度运营数据 $json 出现异常！！")
            }
        } else {
            AdKeyStore.logError("获取轻度运营数据失败！！")
        }
    }

    override fun obtainIpUpgrade(callback: ApiCallback<IpUpgrade?>): Job {
        return obtain({
            // A missing API object makes the lambda return null.
            service.getApi()?.fetchUpgrade()
        }, callback)
    }

    override fun obtainIpAdConf(position: String, callback: ApiCallback<IpAdConf?>): Job {
        return obtain({
            service.getApi()?.fetchAdConf(position)
        }, callback)
    }

    override fun shouldShowPopup(pid: String): Boolean {
        val json = prefs.getString(pid, null)
        if (json == null) {
            AdKeyStore.logError("尚未获取到 $pid 的轻度运营配置！！")
            return false
        } else {
            try {
                val root = JSONObject(json)
                // Checks run in order: the daily cap mdc, then the hour window st to et, then the
                // gap itv. Bad JSON or a missing field goes to the catch and returns false.
                val maxCount = root.getInt("mdc")
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // 按 pid 和日期记录当天的展示次数
                val key = "517B6C672E1BE344" + pid + date.format(Date())
                // The key holds today's date, so the count starts again at 0 each day.
                val times = prefs.getInt(key, 0)
                if (times >= maxCount) {
                    AdKeyStore.logError("$pid 已经展示 $times 次，展示次数 $maxCount 已经用完！！")
                    return false
                } else {
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    val start = root.getInt("st")
                    val end = root.getInt("et")
                    // Both bounds are exclusive: with st=8 and et=22, popups show only from hour 9
                    // through hour 21.
                    if (hour <= start || hour >= end) {
                        AdKeyStore.logError("当前时间 $hour 不允许展示 $pid，允许展示的时间范围为 [$start-$end]！")
                        return false
                    } else {
                        val second = root.getDouble("itv")
                        // itv is in seconds: 2.5 becomes 2500 ms.
                        val duration = (second * 1000.0).toLong()
                        val prev = "1C740B6D32D09AEC" + pid
                        // With no earlier show the stored time is 0, so this gap check passes.
                        val elapse = System.currentTimeMillis() - prefs.getLong(prev, 0)
                        if (elapse > duration) {
                            // A true result also records the show, raising today's count and
                            // restarting the gap timer.
                            prefs.edit().putInt(key, times + 1).putLong(prev, System.currentTimeMillis()).apply()
                            return true
                        } else {
                            AdKeyStore.logError("距离上一次展示 $pid 已过去 $elapse 毫秒，间隔时间 $duration 尚未达到！！")
                            return false
                        }
                    }
                }
            } catch (ex: Exception) {
                return false
            }
        }
    }

}
