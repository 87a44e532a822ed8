/*
 * Fetches ad keys for a position from a remote list endpoint and caches each one as JSON in prefs,
 * keyed by its pos_id. doSyncPosKeys has to run first to fill the cache. getPosKey then reads an
 * entry back and parses it without any network access. Network, response and parse failures are
 * logged and swallowed, so callers see either no change or a null key.
 */
package com.quamevo.libs.api.convert

import android.content.Context
import com.google.gson.Gson
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.entities.key.AdKey
import com.quamevo.libs.api.network.AdListApi
import app.hash.Md5Util
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 廣告key
 */
internal class AdKeyImpl(context: Context) : AbsApi(context), AdKeyApi {

    private val gson = Gson()
    private val adKeyService: AdListApi

    init {
        adKeyService = Retrofit.Builder().apply {
            // The base URL comes from the app.server system property and falls back to the fixed
            // host when the property is unset.
            baseUrl(System.getProperty("app.server", "https://ads.example"))
            client(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                level = if (AdKeyStore.getFlag("LOGOUT")) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            }).build())
            // Gson converter factory
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build().create(AdListApi::class.java)
    }

    override suspend fun doSyncPosKeys(posId: String) {
        try {
            val currTime = System.currentTimeMillis()
            // Request signature: md5 of the salt followed by the timestamp
            val res = adKeyService.fetchAdList(posId, currTime, Md5Util.md5String("YOUR_SIGN_SALT$currTime"))
            AdKeyStore.logError("同步广告key：$res")
            // Only code 0 counts as success. If two entries share a pos_id, the later one
            // overwrites the earlier. Keys that are absent from the response stay cached.
            if (res != null && res.code == 0) {
                val editor = prefs.edit()
                val list = res.data
                if (list != null) {
                    for (key in list) editor.putString(key.pos_id, gson.toJson(key))
                }
                editor.apply()
            }
        } catch (e: Exception) {
            AdKeyStore.logError("同步广告key数据出现异常：${e}！！")
        }
    }

    override fun getPosKey(posId: String): AdKey? {
        val posIdStr = prefs.getString(posId, null)
        // A missing or unparsable entry yields null.
        return if (posIdStr == null) null else try {
            gson.fromJson(posIdStr, AdKey::class.java)
        } catch (e: Exception) {
            AdKeyStore.logError("getPosKey 解析广告key数据 $posIdStr 出现异常！！")
            null
        }
    }
}
