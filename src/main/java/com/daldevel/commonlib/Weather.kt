/*
 * Carries one city's weather readings as an immutable data class, compared and copied by value.
 */
package com.daldevel.commonlib

/**
 * Every field except distance is a String, so callers must parse any numeric reading themselves.
 */
data class Weather(
    val city_code: String,
    val city_name: String,
    val created_at: String,
    val distance: Int,
    val humidity: String,
    val province_name: String,
    val py_city: String,
    val py_province: String,
    val state_detailed: String,
    val tem1: String,
    val tem2: String,
    val tem_now: String,
    val time_at: String,
    val updated_at: String,
    val wind_state: String,
)
