package com.quamevo.libs.api.convert

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts the bodies of the endpoints marked with the annotation class endpoint through parse.
 */
abstract class ResponseParser<T>(private val endpoint: Class<*>) : Converter.Factory() {
    abstract fun parse(rawJson: String?): T

    /**
     * Returns null for unmarked endpoints so Retrofit tries the next factory; this factory must be
     * added before any general converter.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (annotations.any { endpoint.isInstance(it) }) Converter<ResponseBody, T> { parse(it.string()) } else null
}

/** Hands String bodies over as they are. */
class DefaultConverterFactory : Converter.Factory() {
    /**
     * Handles only String return types and leaves every other type to the later factories.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
}
