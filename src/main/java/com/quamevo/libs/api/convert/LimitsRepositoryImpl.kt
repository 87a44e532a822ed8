/*
 * Builds a Retrofit client whose OkHttp interceptor adds device and app query parameters to switch
 * requests, and uses it to pull remote boolean flags and weather data into the preferences from
 * AbsApi. Switch sync stores each flag under the key the server sends, plus two timestamps, and
 * getSwitch reads the flags back. Weather sync passes a fetch lambda and a save lambda, with a
 * timestamp key and a lifetime key, to doSyncPeriodically, and the save lambda stores the raw
 * weather JSON string. getWeather parses that stored string again on every call.
 */
package com.quamevo.libs.api.convert

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.entities.ytcm.YiTiCMWeather
import com.quamevo.libs.api.network.SwitchApi
import app.channel.util.ChannelUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit

class LimitsRepositoryImpl(context: Context) : AbsApi(context), LimitsRepository {
    /**
     * Created once in init, so every fetch goes through the same OkHttp client and its
     * interceptor.
     */
    private val switchApi: SwitchApi

    /**
     * These keys share the preferences store with the switch flags, which are stored under
     * whatever names the server returns.
     */
    companion object {
        private const val PREF_KEY_SWITCH_API = "1B92904EA8FE0B11"

        private const val PREF_KEY_SWITCH_LAST = "396DF75C68C03C0E"

        private const val PREF_KEY_WEATHER_API = "63E7FF4008323C3B"

        private const val PREF_KEY_WEATHER_LIFETIME = "A3FEB9DC67B88CBC"

        private const val PREF_KEY_WEATHER_JSON = "5C193EDAB1214585"
    }

    init {
        // The base URL comes from the "app.server" system property and falls back to the literal
        // default when that property is unset.
        val builder: Retrofit.Builder = Retrofit
            .Builder()
            .baseUrl(System.getProperty("app.server", "http://adapi.service.example:7701/"))
            .client(
                OkHttpClient
                    .Builder()
                    .addInterceptor(object : Interceptor {
                        // Appends device and app details to switch requests
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request()

                            val oldUrl: HttpUrl = request.url

                            var newUrl = oldUrl
                            val paths: List<String?> = oldUrl.pathSegments

                            // Only a URL whose last path segment is "index.php" and whose "prcs"
                            // query is "switch" gets rewritten. For example,
                            // ".../index.php?prcs=switch" gains mdl, brnd, cp, aid, ver and mac,
                            // while any other request keeps its URL unchanged.
                            if (paths.isNotEmpty()) {
                                when (paths.get(paths.size - 1)) {
                                    "index.php" -> {
                                        val oldPrcs = oldUrl.queryParameter("prcs")
                                        when (oldPrcs) {
                                            "switch" -> {
                                                // The channel value "cp" is resolved in order:
                                                // ChannelUtils.readChannel, then the UMENG_CHANNEL
                                                // manifest meta-data, then "FA000" when the
                                                // meta-data bundle is absent.
                                                newUrl = oldUrl.newBuilder()
                                                    .addQueryParameter("mdl", Build.MODEL)
                                                    .addQueryParameter("brnd", Build.BRAND)
                                                    .addQueryParameter(
                                                        "cp",
                                                        ChannelUtils.readChannel(context) ?: context.packageManager.getApplicationInfo(
                                                            context.packageName,
                                                            PackageManager.GET_META_DATA
                                                        ).metaData?.getString(
                                                            "UMENG_CHANNEL",
                                                            "FA000"
                                                        ) ?: "FA000"
                                                    )
                                                    .addQueryParameter(
                                                        "aid", Settings.Secure.getString(
                                                            context.contentResolver,
                                                            Settings.Secure.ANDROID_ID
                                                        )
                                                    )
                                                    .addQueryParameter("ver", getAppVersion(context))
                                                    .addQueryParameter(
                                                        "mac", (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                            // The MAC lookup depends on the SDK level: below M
                                                            // it uses getWifiMacAddress, exactly M uses
                                                            // readWlan0Mac, and N or later uses
                                                            // getLocalMacAddress. A null result becomes an empty
                                                            // string.
                                                            MacAddressUtils.getWifiMacAddress(context)
                                                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                                                            MacAddressUtils.readWlan0Mac()
                                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                            MacAddressUtils.getLocalMacAddress()
                                                        } else {
                                                            ""
                                                        }) ?: ""
                                                    )
                                                    .build()
                                            }
                                        }
                                    }
                                }
                            }

                            // The request is rebuilt even when the URL did not change. Only the
                            // URL is replaced, so the method, headers and body carry over.
                            val newRequest = request.newBuilder().url(newUrl).build()
                            return chain.proceed(newRequest)
                        }
                    })
                    .build()
            )

        builder.addConverterFactory(DefaultConverterFactory())

        switchApi = builder
            .build().create(SwitchApi::class.java)
    }

    /**
     * A flag that was never synced, or that the server never sent, reads as false.
     */
    override fun getSwitch(sid: String): Boolean {
        return prefs.getBoolean(sid, false)
    }

    /**
     * If fetchSwitch throws or returns null, nothing is written to preferences, and onDone still
     * runs on the main thread before the early return.
     */
    override suspend fun doSyncYiTiCMSwitches(id: String, pid: String, list: String, onDone: (() -> Unit)?) {
        val now: Long = System.currentTimeMillis()
        var data: String? = null
        try {
            data = switchApi.fetchSwitch(id, pid, list)
        } catch (e: Exception) {
            AdKeyStore.logError("同步开关数据出现异常：$e！！")
        }
        if (data == null) {
            AdKeyStore.logError("获取开关失败！！")
            withContext(Dispatchers.Main) { onDone?.invoke() }
            return
        }

        try {
            // The expected shape is {"ri": number, "cnf": {"switch": {"ret": {name: boolean}}}}. A
            // missing level or a wrong type throws, and the catch below handles it.
            val root = JSONObject(data)
            val cnf = root.getJSONObject("cnf")
            val `switch` = cnf.getJSONObject("switch")
            val ret = `switch`.getJSONObject("ret")
            val keys = ret.keys()
            val edit = prefs.edit()
            while (keys.hasNext()) {
                val key = keys.next()
                // org.json getBoolean accepts true or false, including the strings "true" and
                // "false", and throws for any other value.
                val value = ret.getBoolean(key)
                edit.putBoolean(key, value)
            }
            // The editor is applied only after every key has parsed. A failure partway through the
            // loop therefore writes no flags and no timestamps.
            edit
                .putLong(PREF_KEY_SWITCH_API, now)
                .putLong(PREF_KEY_SWITCH_LAST, root.getLong("ri"))
                .apply()
        } catch (e: Exception) {
            AdKeyStore.logError("解析开关数据 $data 出现异常！！")
        }

        // Whether parsing succeeded or failed, onDone is invoked once on the main dispatcher.
        withContext(Dispatchers.Main) { onDone?.invoke() }
    }

    /**
     * longVersionCode is read on P and later, and the older int versionCode is read below P.
     * Either way the value is returned as a decimal string for the "ver" parameter.
     */
    private fun getAppVersion(context: Context): String {
        val packageManager = context.packageManager
        val packInfo = packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packInfo.longVersionCode.toString()
        } else {
            return packInfo.versionCode.toString()
        }
    }

    override suspend fun doSyncYiTiCMWeather() {
        doSyncPeriodically(
            PREF_KEY_WEATHER_API,
            PREF_KEY_WEATHER_LIFETIME,
            "weather",
            {
                switchApi.fetchWeather()
            },
            {
                // getString throws if "weather" is missing, and require throws on an empty value.
                // In both cases the save step stops before anything is written.
                val weatherJson: String? = JSONObject(it).getString("weather")
                require(!weatherJson.isNullOrEmpty())
                {
                    "Weather is empty!!"
                }
                // The lifetime stored is 4 × 60 × 60 × 1000 = 14,400,000 ms, which is four hours,
                // written together with the current time under the timestamp key.
                prefs.edit()
                    .putString(PREF_KEY_WEATHER_JSON, weatherJson)
                    .putLong(PREF_KEY_WEATHER_API, System.currentTimeMillis())
                    .putLong(PREF_KEY_WEATHER_LIFETIME, 4 * 60 * 60 * 1000L)
                    .apply()
            })
    }

    /**
     * Returns null when nothing is stored or when the stored string is not valid JSON. Otherwise a
     * fresh YiTiCMWeather is built from the cached JSON on each call.
     */
    override fun getWeather(): YiTiCMWeather? {
        var weatherModel: YiTiCMWeather? = null

        prefs.getString(PREF_KEY_WEATHER_JSON, null)?.let {
            val json: JSONObject? =
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    null
                }
            json?.let {
                // A stored weather missing a field or with a non-numeric distance gives null.
                weatherModel = try { YiTiCMWeather(
                    provinceCN = json.getString("province_name"),
                    provinceEN = json.getString("py_province"),
                    cityCN = json.getString("city_name"),
                    cityEN = json.getString("py_city"),
                    state = json.getString("state_detailed"),
                    tempMax = json.getString("tem1"),
                    tempMin = json.getString("tem2"),
                    tempNow = json.getString("tem_now"),
                    wind = json.getString("wind_state"),
                    humidity = json.getString("humidity"),
                    code = json.getString("city_code"),
                    time = json.getString("time_at"),
                    create = json.getString("created_at"),
                    update = json.getString("updated_at"),
                    distance = json.getInt("distance").toLong()
                ) } catch (e: Exception) { null }
            }
        }

        return weatherModel
    }
}
