/*
 * Integer flags for each meal, matching MealCoins field for field.
 */
package com.zenronix.http

data class MealFlags(
    val breakfast: Int,
    val dinner: Int,
    val lunch: Int,
    val supper: Int
)
