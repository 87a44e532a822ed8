package com.daldevel.newclean

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.channel.util.ChannelUtils
import com.zenronix.permissionlib.PermissionActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer
import java.io.File
import java.time.Duration

/**
 * Not a test: the start command of README (`mvn test -Dtest=AppStart`). With the replacement
 * server running, Robolectric creates the application from the manifest, then the launcher
 * activity and each activity it goes on to, agreeing on the consent screen as a user does on the
 * first start; every screen's visible texts are printed and, where the machine draws, saved as
 * target/screen-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        LocalServer.start()
        println("== started ${app.javaClass.name} for ${app.packageName}, channel ${ChannelUtils.readChannel(app)}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) println("== no launcher activity in the build yet")
        var screen = 0
        // The cap of eight screens ends the walk even when screens keep starting one another.
        while (intent != null && screen < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three simulated seconds with no stop condition, so the screen settles before its
            // texts are printed.
            run(Duration.ofSeconds(3)) { false }
            println("== screen $screen: ${type.name}")
            printTexts(activity.window.decorView)
            save(activity.window.decorView, File("target/screen-$screen.png"))
            // The consent screen starts nothing further until it is agreed to.
            if (activity is PermissionActivity) agree(activity)
            // The peek leaves the intent queued, so the next line can take it.
            run(Duration.ofSeconds(10)) { shadowOf(app).peekNextStartedActivity() != null }
            // This is null when no activity started within 10 s, which ends the walk.
            intent = shadowOf(app).nextStartedActivity
            screen++
        }
    }

    /** Runs the main looper for up to the given simulated time, letting the server answer. */
    private fun run(time: Duration, until: () -> Boolean) {
        // Uses steps of 100 ms: 3 s gives 30 looper steps and 10 s gives 100. The 10 ms real sleep
        // lets server threads answer.
        repeat((time.toMillis() / 100).toInt()) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun agree(activity: PermissionActivity) {
        println("   (agreeing)")
        activity.findViewById<View>(com.zenronix.permissionlib.R.id.lib_permission_dialog_agree_button).performClick()
        // When no permission was requested, the agreement alone moves on.
        val asked = shadowOf(activity).lastRequestedPermission ?: return
        // Discards the system dialog's intent so it is not taken as the next screen.
        shadowOf(app).nextStartedActivity // the system's permission dialog, answered here
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Answers as the system dialog would, reporting every requested permission as granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun printTexts(view: View) {
        // Hidden views and their children are skipped, so only what a user would see is printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun save(view: View, file: File) {
        try {
            // Throws on a zero width or height, or where native graphics cannot draw. It is caught
            // so the walk goes on.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (drawn to $file)")
        } catch (e: Throwable) {
            println("   (not drawn here: $e)")
        }
    }
}
