/*
 * Pairs one Weather with an integer code and a message string in one immutable value.
 */
package com.daldevel.commonlib

data class WeatherResponse(
    val code: Int,
    val msg: String,
    val weather: Weather
)
