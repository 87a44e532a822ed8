/*
 * Ball rule that joins the four Int entries of Balls with an Int multiple.
 */
package com.zenronix.http

data class BallRule(
    val balls: Balls,
    val multiple: Int
)
