package server

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds; fails after 10 s. */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives background threads, such as the local server, time to answer
        // between passes.
        Thread.sleep(5)
    }
}
