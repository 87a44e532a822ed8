/*
 * Four Int values whose property names are the digits 1 to 4, quoted with backticks.
 */
package com.zenronix.http

data class Balls(
    val `1`: Int,
    val `2`: Int,
    val `3`: Int,
    val `4`: Int
)
