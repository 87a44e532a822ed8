package com.quamevo.libs.sdk.tt

import androidx.fragment.app.Fragment
import com.quamevo.libs.Libs

/**
 * The screen of the full-screen video page: plays the configured full-screen video once and
 * closes the page when the video closes or fails.
 */
class FullscreenVideoScreen : Fragment() {
    private var played = false

    override fun onResume() {
        super.onResume()
        // onResume runs again when the page returns to the front; the flag keeps it to one launch.
        if (played) return
        played = true
        val activity = requireActivity()
        // The show callback and the error callback both finish the host activity.
        Libs.obtain(activity).launchFullscreenVideo(activity, "", onAdShow = { activity.finish() }, showError = { activity.finish() })
    }
}
