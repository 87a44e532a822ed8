/*
 * Reply from getMealInfo, pairing per-meal coins with their flags.
 */
package com.zenronix.http

data class MealInfo(
    val coins: MealCoins,
    val flag: MealFlags
)
