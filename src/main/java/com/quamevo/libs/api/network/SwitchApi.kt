package com.quamevo.libs.api.network

import retrofit2.http.GET
import retrofit2.http.Query

/** The switch ("limits") and weather server; both answer raw JSON. */
interface SwitchApi {
    /**
     * Both endpoints return the raw body as a String, which the caller has to parse.
     */
    @GET("index.php?prcs=switch")
    suspend fun fetchSwitch(@Query("id") id: String, @Query("pid") pid: String, @Query("list") list: String): String?

    @GET("index.php?prcs=weather")
    suspend fun fetchWeather(): String?
}
