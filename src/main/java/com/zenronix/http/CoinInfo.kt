/*
 * Coin data that bundles the Cnf configuration with an Info object.
 */
package com.zenronix.http

data class CoinInfo(
    val cnf: Cnf,
    val info: Info
)
