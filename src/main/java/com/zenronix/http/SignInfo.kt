package com.zenronix.http

/**
 * Sign-in details; coin_num and money are the reward amounts, and multiple is their multiplier.
 */
data class SignInfo(
    val coin_num: Int,//金币
    val count: Int,//签到天数
    val money: Double,//红包
    val multiple: Int//倍率
)
