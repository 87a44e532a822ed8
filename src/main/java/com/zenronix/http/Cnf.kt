/*
 * Configuration that holds the ball rule and an Int withdraw_coin value.
 */
package com.zenronix.http

data class Cnf(
    val ball_rule: BallRule,
    val withdraw_coin: Int
)
