/*
 * Clicks the reward entry on each of the two clean result pages. The test checks that the next
 * started activity is TransparentRewardActivity and that the package manager resolves that intent.
 * LocalServer is started first.
 */
package com.daldevel.cleanuilib

import android.app.Activity
import android.content.Intent
import android.view.View
import com.daldevel.newclean.activity.TransparentRewardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

/** The result pages after a clean: their reward entries open the reward screen. */
@RunWith(RobolectricTestRunner::class)
class ResultPagesTest {
    private fun opensTheRewardScreen(page: Activity) {
        val intent: Intent = shadowOf(page).nextStartedActivity
        assertEquals(TransparentRewardActivity::class.java.name, intent.component!!.className)
        // Robolectric resolves against the app's manifest, so a non-null result means the reward
        // screen is declared there.
        assertNotNull(page.packageManager.resolveActivity(intent, 0))
    }

    @Test
    fun videoTileAndRewardButtonOpenTheRewardScreen() {
        LocalServer.start()
        // A clean that was no garbage clean offers the video tile.
        val finish = Robolectric.buildActivity(CleanFinishAdActivity::class.java,
            Intent().putExtra("size", "3 MB")).setup().get()
        finish.findViewById<View>(R.id.cleanuilib_clean_finish_item_video).performClick()
        opensTheRewardScreen(finish)

        // The second result page is built without extras.
        val finish2 = Robolectric.buildActivity(CleanFinishAdActivity2::class.java).setup().get()
        finish2.findViewById<View>(R.id.get_red_button).performClick()
        opensTheRewardScreen(finish2)
    }
}
