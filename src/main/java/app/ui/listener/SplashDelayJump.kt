/*
 * Coroutine block that waits 3 seconds and then calls performJumping on SplashActivity2;
 * cancellation during the wait skips the jump.
 */
package app.ui.listener

import com.daldevel.newclean.activity.SplashActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SplashDelayJump(private val activity: SplashActivity2) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(3000)
        activity.performJumping()
    }
}
