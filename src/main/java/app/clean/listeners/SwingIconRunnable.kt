package app.clean.listeners

import android.widget.ImageView
import com.daldevel.commonlib.rockAnimation
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment

/**
 * Starts the swing icon rocking once it is laid out; startScanAnimation clears it when the scan
 * ends.
 */
class SwingIconRunnable(private val fragment: CleanFragment) : Runnable {
    override fun run() {
        // Both lookups yield null once the view is gone, and then nothing rocks.
        fragment.view?.findViewById<ImageView>(R.id.clean_fragment_swing_icon)?.rockAnimation()
    }
}
