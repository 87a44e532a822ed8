package com.quamevo.libs

import kotlinx.coroutines.CoroutineScope

/**
 * Tells the caller of a big-image card that no advert came.
 */
class NoBigImgAdNotifier(private val coroutine: LoadBigImgAdCoroutine) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes null so the waiting caller learns no advert came; nothing happens when no callback is
     * set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        coroutine.callback?.invoke(null)
    }
}
