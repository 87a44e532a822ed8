/*
 * Coroutine block that waits 2 seconds and then calls performJumping on SplashActivity;
 * cancellation during the wait skips the jump.
 */
package app.ui.listener

import com.daldevel.newclean.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SplashLimitJump(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(2000)
        activity.performJumping()
    }
}
