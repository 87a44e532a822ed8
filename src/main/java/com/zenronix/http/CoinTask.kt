/*
 * One coin task, with a title, description, coin amount, type and an Int is_finished value.
 */
package com.zenronix.http

data class CoinTask(
    val coin_num: Int,
    val desc: String,
    val is_finished: Int,
    val title: String,
    val type: String
)
