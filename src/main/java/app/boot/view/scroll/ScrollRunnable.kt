package app.boot.view.scroll

import android.widget.ScrollView

/**
 * Smoothly scrolls [view] to ([x], [y]).
 */
class ScrollRunnable(private val view: ScrollView, private val y: Int, private val x: Int) : Runnable {
    override fun run() {
        // The constructor takes y before x, while smoothScrollTo takes x first.
        view.smoothScrollTo(x, y)
    }
}
