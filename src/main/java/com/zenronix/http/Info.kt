/*
 * Holds a user's total coin count and money as mutable properties.
 */
package com.zenronix.http

data class Info(
    var total_coin_num: Int,
    var total_money: Float
)
