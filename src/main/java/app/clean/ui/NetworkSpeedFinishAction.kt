/*
 * A no-argument callback that closes the given activity by calling finish.
 */
package app.clean.ui

import com.daldevel.cleanuilib.NetworkSpeedActivity

internal class NetworkSpeedFinishAction(private val activity: NetworkSpeedActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
