package com.quamevo.libs.api.network

import com.quamevo.libs.api.entities.key.AdKey
import com.quamevo.libs.api.entities.key.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad-key server: the SDK keys of a position, signed with the request time. */
interface AdListApi {
    /**
     * Sends the same time that the sign goes with; both reach the server as query parameters.
     */
    @GET("adkey/list")
    suspend fun fetchAdList(
        @Query("pos_id") posId: String,
        @Query("time") time: Long,
        @Query("sign") sign: String
    ): ApiResponse<List<AdKey>>?
}
