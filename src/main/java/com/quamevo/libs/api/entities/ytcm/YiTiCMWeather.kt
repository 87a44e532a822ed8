/*
 * Immutable holder for one weather report: province and city names, state, temperatures, wind,
 * humidity, code and timestamps, all as strings, plus a Long distance.
 */
package com.quamevo.libs.api.entities.ytcm

data class YiTiCMWeather(

    val provinceCN: String,

    val provinceEN: String,

    val cityCN: String,

    val cityEN: String,

    val state: String,


    val tempMax: String,

    val tempMin: String,

    val tempNow: String,


    val wind: String,


    val humidity: String,


    val code: String,


    val time: String,


    val create: String,


    val update: String,


    val distance: Long

)
