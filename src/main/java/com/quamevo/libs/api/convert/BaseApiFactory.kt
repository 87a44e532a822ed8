package com.quamevo.libs.api.convert

import com.quamevo.libs.AdKeyStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Makes the Retrofit service of api once; the channel is the first path segment under the
 * server's ip/ root.
 */
abstract class BaseApiFactory<T>(private val api: Class<T>) {
    /**
     * Set only after a successful build; a failure leaves it null, so the next getApi tries to
     * build again.
     */
    private var service: T? = null

    open fun getChannel(): String? = null

    open fun createClient(): OkHttpClient = OkHttpClient()

    open fun configure(builder: Retrofit.Builder) {}

    fun getApi(): T? = service ?: try {
        // The app.server system property overrides the default root, which must end with a slash
        // because ip/ is appended to it.
        val base = System.getProperty("app.server", "https://ip.example/")
        Retrofit.Builder().baseUrl("${base}ip/${getChannel()}/").client(createClient())
            .also { configure(it) }.build().create(api).also { service = it }
    } catch (e: Exception) {
        AdKeyStore.logError("创建 ${api.simpleName} 失败：$e！！")
        null
    }
}
