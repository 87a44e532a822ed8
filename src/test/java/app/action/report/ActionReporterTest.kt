/*
 * Runs the action reporter against a local server under Robolectric. Each test clears the reporter
 * and store singletons, logs actions, then polls the SQLite status column until the uploads
 * settle. As the assertions read it, status 1 marks a sent row and 2 a failed one.
 */
package app.action.report

import android.os.Message
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.LocalServer
import server.awaitMain

/** The action queue: stored in SQLite, uploaded with the device info, marked by the upload's outcome. */
@RunWith(RobolectricTestRunner::class)
class ActionReporterTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshQueue() {
        // Nulling both singletons makes getInstance build a new reporter and store for each test.
        ActionReporter.instance = null
        ActionStore.instance = null
    }

    /**
     * Lists the status of each row of that action type, in cursor order; an empty list means no
     * row was stored.
     */
    private fun statusOf(type: String): List<Int> =
        ActionStore.instance.readableDatabase.rawQuery("SELECT status FROM actions WHERE action_type = ?", arrayOf(type))
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    @Test
    fun loggedActionsAreUploadedTogetherWithTheDeviceInfoAndMarkedSent() {
        val reporter = ActionReporter.getInstance(app)
        reporter.logAction("PAGE_VIEW", null)
        reporter.logAction("VIEW_CONTENT", JSONObject().put("content", "reward_video"))
        awaitMain { statusOf("PAGE_VIEW") == listOf(1) && statusOf("VIEW_CONTENT") == listOf(1) }

        // The page view waited in the queue and went up with the view, which is sent at once.
        val upload = JSONObject(server.actionUploads.single { "\"${reporter.sessionId}\"" in it })
        val actions = upload.getJSONArray("actions")
        assertEquals(listOf("PAGE_VIEW", "VIEW_CONTENT"), List(actions.length()) { actions.getJSONObject(it).getString("action_type") })
        assertEquals("reward_video", actions.getJSONObject(1).getJSONObject("action_param").getString("content"))
        assertEquals(true, upload.has("info"))
    }

    @Test
    fun aFailedUploadKeepsTheActionForTheNextFlush() {
        val reporter = ActionReporter.getInstance(app)
        val url = System.getProperty("app.server")
        // Appending a path sends the upload where the server answers with failure, until the
        // finally block restores the URL.
        System.setProperty("app.server", url + "gone/")
        try {
            reporter.logAction("PURCHASE", null)
            // The failed upload stores status 2 and then frees the row for the next flush.
            awaitMain { statusOf("PURCHASE") == listOf(2) && (reporter.worker.handler as ActionReporter.Worker.ActionWorker).pendingIds.isEmpty() }
        } finally {
            System.setProperty("app.server", url)
        }
        // Message 1 makes the worker flush again, now that the server URL is back.
        reporter.worker.dispatch(Message.obtain().apply { what = 1 })
        awaitMain { statusOf("PURCHASE") == listOf(1) }
        assertEquals(1, server.actionUploads.count { "\"${reporter.sessionId}\"" in it })
    }
}
