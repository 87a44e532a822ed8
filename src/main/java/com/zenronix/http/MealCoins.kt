/*
 * Coin amounts for each meal slot, used as the coins part of MealInfo.
 */
package com.zenronix.http

data class MealCoins(
    val breakfast: Int,
    val dinner: Int,
    val lunch: Int,
    val supper: Int
)
