package com.daldevel.cleanuilib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import app.clean.scan.DeleteThread
import app.clean.scan.FileCallback
import app.clean.scan.ScanManager
import app.clean.ui.CleanFinishListener
import app.clean.ui.GlobalCache
import app.ui.anim.SpeedTextUpdateListener
import app.ui.anim.TrashAnimStarter
import com.daldevel.clean.CleanNotificationService
import com.daldevel.clean.FileInfo
import com.daldevel.cleanuilib.view.CleanTrashView

/**
 * The cleaning screen: deletes the files it is given while the trash animation counts the size
 * down, then plays the finish animation, whose listener moves on to the result screen.
 * Extras: garbageList (the files; the detail screens leave it in GlobalCache instead, may be
 * absent), extra_garbage_size (bytes; deep links and the detail screens pass it as text) and
 * fromCleanGarbage.
 */
class CleaningActivity : AppCompatActivity(), FileCallback {
    var garbageSize = 0L
    var files: ArrayList<FileInfo> = ArrayList()
    private lateinit var trashView: CleanTrashView
    private var deleted = false
    private var counted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cleaning)
        // A Long comes from start2 and text from other callers. Text that is not a number, or any
        // other type, gives 0.
        garbageSize = when (val size = intent.extras?.get("extra_garbage_size")) {
            is Long -> size
            is String -> size.toLongOrNull() ?: 0L
            else -> 0L
        }
        // The extra wins. The cache entry is removed only when there is no extra, so it is not
        // used twice. A value that is not a list leaves files empty.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        ((intent.getSerializableExtra("garbageList") ?: GlobalCache.cache.remove("garbageList"))
            as? ArrayList<FileInfo>)?.let { files = it }

        trashView = findViewById(R.id.cleanuilib_trash_view)
        trashView.setTrashSize(garbageSize)
        trashView.setInfoText(getString(R.string.cleanuilib_cleaning))
        trashView.setOnCleanAnimListener(
            CleanFinishListener(this, intent.getBooleanExtra("fromCleanGarbage", false))
        )
        // The ring turns until the finish animation cancels it.
        trashView.rotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        // With no circle view, nothing rotates.
        trashView.circleView?.startAnimation(trashView.rotateAnimation)
        // The size counts down to 0 over three seconds.
        trashView.sizeAnimator = ValueAnimator.ofFloat(garbageSize.toFloat(), 0f).apply {
            duration = 3000L
            addUpdateListener(SpeedTextUpdateListener(trashView))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after a cancel, so a cancelled count also counts as
                    // done.
                    counted = true
                    finishWhenDone()
                }
            })
        }
        // The icon view bounces once it has its height, which keeps the icons falling.
        trashView.post(TrashAnimStarter(trashView))
        trashView.sizeAnimator?.start()
        // Deletion starts after the animations. finishWhenDone waits for both flags, whichever
        // side ends first.
        DeleteThread(ScanManager.getInstance(applicationContext), files, this).start()
    }

    override fun onFileDeleted(file: FileInfo) {
        trashView.setInfoText(getString(R.string.cleanuilib_cleaning_file, file.name ?: file.path))
    }

    override fun onFinished() {
        deleted = true
        finishWhenDone()
    }

    /** The finish animation starts once the files are gone and the count has reached 0. */
    private fun finishWhenDone() {
        // Both flags must be set, in either order. !isFinishing keeps a closing screen from
        // starting the finish animation.
        if (deleted && counted && !isFinishing) {
            trashView.handler.sendEmptyMessage(1)
        }
    }

    companion object launcher {
        /** Opens the cleaning screen for a speed-up (appNeedClean), an automatic or a notification clean. */
        fun start(context: Context, size: Long, files: MutableList<FileInfo>, appNeedClean: Boolean = false,
                  auto: Boolean = false, fromNotification: Boolean = false) {
            // Nothing is cleared while notification access is not connected.
            if (fromNotification) CleanNotificationService.instance?.cancelAllNotifications()
            start2(context, size, files)
        }

        /** Opens the cleaning screen for these files, whose total is size bytes. */
        fun start2(context: Context, size: Long, files: MutableList<FileInfo>, fromGarbage: Boolean = false) {
            val intent = Intent(context, CleaningActivity::class.java)
            // Copied into an ArrayList because the extra must be Serializable.
            intent.putExtra("garbageList", ArrayList(files))
            intent.putExtra("extra_garbage_size", size)
            intent.putExtra("fromCleanGarbage", fromGarbage)
            // NEW_TASK lets a context that is not an activity, such as a service, start this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
