/*
 * Generic response envelope that pairs a status code and message with a typed data payload.
 */
package com.zenronix.http

data class ApiResponse<out T>(
    val code: Int,
    val msg: String,
    val data: T
)
