/*
 * Generic envelope pairing a status code and message with a typed payload.
 */
package com.quamevo.libs.api.entities.key

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
