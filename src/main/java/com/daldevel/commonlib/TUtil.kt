/*
 * Reads the type arguments that obj's class passes to its direct generic superclass: getClazz
 * returns the i-th as a Class, and getInstance builds one with its no-argument constructor.
 */
package com.daldevel.commonlib

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TUtil {
    private fun getType(obj: Any, i: Int): Type {
        val superClass = obj.javaClass.genericSuperclass as ParameterizedType
        return superClass.actualTypeArguments[i]
    }

    fun <T : Class<*>?> getClazz(obj: Any, i: Int): T {
        return getType(obj, i) as T
    }

    fun <T> getInstance(obj: Any, i: Int): T {
        return (getType(obj, i) as Class<*>).newInstance() as T
    }
}
