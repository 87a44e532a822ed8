/*
 * Streams the body of any absolute URL instead of buffering it in memory.
 */
package com.quamevo.libs.api.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
