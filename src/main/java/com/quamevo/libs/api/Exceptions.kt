package com.quamevo.libs.api

/** A request that failed or came back with an error code. */
class ApiException(message: String) : Exception(message)

/** A response that arrived but holds nothing usable. */
class UnusableResponseException(message: String) : Exception(message)
