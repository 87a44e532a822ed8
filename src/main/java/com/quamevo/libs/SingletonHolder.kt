package com.quamevo.libs

/**
 * Base of a companion that hands out one instance per process, made from the argument of the
 * first obtain call.
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Checked again under the lock so two first callers make only one instance; the arg of any
     * later call is ignored.
     */
    fun obtain(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
