package core.common.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app-wide coroutine scope on the main thread, for work that outlives a receiver's onReceive. */
object CommonDialogs {
    private val scope = MainScope()

    @JvmStatic
    fun scope(): CoroutineScope = scope
}
