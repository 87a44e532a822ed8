package app.clean.main.listeners

import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment
import com.daldevel.newclean.view.ZoomReboundScrollView

/**
 * Posted once the page is laid out: starts the page at its top.
 */
class ScrollPostRunnable(private val fragment: CleanFragment) : Runnable {
    override fun run() {
        // scrollTo jumps without animation. Nothing happens when the view is gone.
        fragment.view?.findViewById<ZoomReboundScrollView>(R.id.clean_observer_sv)?.scrollTo(0, 0)
    }
}
