/*
 * Holds a sign-in response: its details and a sign-in flag.
 */
package com.zenronix.http

data class SignIn(
    val info: SignInfo,
    val is_sign: Int
)
