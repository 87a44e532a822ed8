/*
 * Extension functions that start endless looping animations on a View. floatAnimation uses an
 * ObjectAnimator that it keeps in the view's tag and ties to window attach and detach; the rock,
 * spin, pulse and up-down effects use view Animations. Those four do nothing unless the view is
 * VISIBLE at call time, and a view that becomes visible later stays still. Starting any of them
 * replaces the Animation the view was running.
 */
package com.daldevel.commonlib

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

fun View.floatAnimation(
    duration: Long = 1000L,
    startY: Float = this.translationY,
    distance: Int = 20,
    startDelay: Long = 0
) {
    // Cancels any view Animation first, and the animator an earlier call left on the view.
    clearAnimation()
    // startY's default is read when the call is made, before this earlier animator is cancelled,
    // so a repeat call starts from wherever the float had reached.
    val last = getTag(R.id.float_animator) as? Animator
    last?.cancel()
    // The listener is added only while no animator is tagged yet, so repeat calls don't stack
    // listeners; it reads the tag on each event and so drives whichever animator is current.
    if (last == null) addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // The animator stops when the view leaves its window, as its screen closes, and goes on
        // if the view comes back.
        override fun onViewAttachedToWindow(v: View) {
            (v.getTag(R.id.float_animator) as? Animator)?.takeIf { !it.isStarted }?.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            (v.getTag(R.id.float_animator) as? Animator)?.cancel()
        }
    })
    // Animates translationY from startY, by default the view's own offset.
    ObjectAnimator.ofFloat(this, "translationY", startY, startY + distance).apply {
        // Animation's INFINITE and REVERSE constants have the same values as ValueAnimator's, so
        // the animator repeats and swings back. With the defaults it moves from startY to startY +
        // 20 px in 1 s and back, a 2 s cycle.
        this.duration = duration
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
        this.startDelay = startDelay
        // Tagged before start so both the attach listener and the next call can find and cancel
        // it.
        this@floatAnimation.setTag(R.id.float_animator, this)
        start()
    }
}

fun View.rockAnimation(duration: Long = 100L) {
    if (this.visibility != View.VISIBLE) {
        return
    }
    // Swings between -20° and +20° about the view's centre (pivots at 0.5 of its own size); at the
    // default 100 ms each 40° sweep takes 100 ms.
    this.startAnimation(RotateAnimation(
        -20f,
        20f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.duration = duration // 动画持续时间
        repeatCount = Animation.INFINITE // 动画重复次数，-1表示无限循环
        repeatMode = Animation.REVERSE // 重复模式，REVERSE表示来回摇摆
        interpolator = LinearInterpolator() // 插值器，LinearInterpolator表示线性插值
    })
}

fun View.rotateAnimation(duration: Long = 500L) {
    if (this.visibility != View.VISIBLE) {
        return
    }
    // One full 360° turn about the centre every duration, which is 500 ms by default.
    this.startAnimation(
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
        this.duration = duration // 动画持续时间
        repeatCount = Animation.INFINITE // 动画重复次数，-1表示无限循环
        repeatMode = Animation.RESTART // 重复模式，RESTART表示每次从头开始
        interpolator = LinearInterpolator() // 插值器，LinearInterpolator表示线性插值
    })
}

fun View.scaleAnimation() {
    if (this.visibility != View.VISIBLE) {
        return
    }
    // Shrinks to 90% on both axes about the centre and grows back; with a fixed 300 ms per leg,
    // one pulse takes 600 ms.
    this.startAnimation(ScaleAnimation(
        1f, 0.9f, 1f, 0.9f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 300L// 缩放由大变小，持续时间为300ms
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    })
}

fun View.upDownAnimation(
    duration: Long = 500L,
    startY: Float = this.y,
    distance: Int = 500,
) {
    if (this.visibility != View.VISIBLE) {
        return
    }
    clearAnimation()

    // These four values are pixel offsets added to the view's layout position. So with y = 100 and
    // the default distance of 500, the view is drawn moving between 100 px below its spot and 400
    // px above it. Only the drawing moves, not the touch area.
    TranslateAnimation(
        this.x,
        this.x,
        startY,
        startY - distance
    ).apply {
        this.duration = duration // 运动时间
        repeatCount = Animation.INFINITE// 动画重复次数，-1表示无限循环
        repeatMode = Animation.REVERSE // 重复模式，REVERSE表示来回摇摆
        interpolator = LinearInterpolator()  // 插值器，LinearInterpolator表示线性插值
    }.also {
        this.startAnimation(it)
    }
}
