package com.quamevo.libs.api.network

import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ad-config server: ad configuration by position, the APK list, the popup ("qdyy") config, the
 * news and the upgrade notice. Each marker annotation picks the response parser of its endpoint.
 */
interface IpApi {
    /**
     * Runtime retention is needed because ResponseParser finds these markers among the annotations
     * Retrofit passes at run time.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AdConfEndpoint

    @Retention(AnnotationRetention.RUNTIME)
    annotation class UpgradeEndpoint

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ApkListEndpoint

    @AdConfEndpoint
    @GET("index.php?prcs=adconf")
    suspend fun fetchAdConf(@Query("pos") position: String): IpAdConf?

    @ApkListEndpoint
    @GET("index.php?prcs=apklist")
    suspend fun fetchApkList(@Query("pos") position: String, @Query("pkgs") packages: String): Array<IpApk>?

    @GET("index.php?prcs=qdyy")
    suspend fun fetchConfigString(): String?

    @GET("index.php?prcs=news_channels")
    suspend fun fetchNewsChannels(): String?

    @GET("index.php?prcs=news")
    suspend fun fetchNews(@Query("channel") channel: String): String?

    @UpgradeEndpoint
    @GET("index.php?prcs=upgrade")
    suspend fun fetchUpgrade(): IpUpgrade?
}
