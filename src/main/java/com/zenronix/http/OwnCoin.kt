/*
 * Reward report reply; Gson fills the properties from the server's JSON keys by name.
 */
package com.zenronix.http

data class OwnCoin(
    val coin_num: Int,
    val count: Int,
    val money: Float,
    val total_coin_num: Int,
    val total_money: Float,
    val is_finished: Int
)
