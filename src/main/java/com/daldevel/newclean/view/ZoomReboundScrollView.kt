/*
 * A ScrollView with a pull-to-zoom header and two-position snapping. It expects child 0 to be a
 * ViewGroup whose first child is innerView, whose own first child is contentView. contentView's
 * first measured size sets contentHeight, the scroll offset at which it snaps. While the finger
 * moves, dispatchTouchEvent enlarges contentView on a downward pull from the top and shifts
 * innerView at either edge. On release it animates the zoom away and snaps to 0 or contentHeight.
 * onScrollChanged fades dropRlView, reports the bottom edge and auto-snaps. A main-thread handler
 * polls every 80 ms until scrolling stops, then reports the idle state.
 */
package com.daldevel.newclean.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ScrollView
import app.boot.view.scroll.ScrollRunnable

@Suppress("NAME_SHADOWING")
class ZoomReboundScrollView : ScrollView {

    /**
     * When true, onScrollChanged skips its auto-snapping; it is reset to false whenever scrollY is
     * within contentHeight.
     */
    private var autoScrollBlocked = false
    /**
     * The last vertical velocity in pixels per second; a release at 6000 or more skips the
     * upward-drag snap.
     */
    private var yVelocity = 0f
    /**
     * Obtained once in onFinishInflate; it is only fed move events that arrive while isPulling is
     * set.
     */
    private var velocityTracker: VelocityTracker? = null
    private var scrollStateListener: OnScrollStateListener? = null
    private var dropRlView: View? = null
    private var isTouching = false
    /**
     * Time of the last accepted scrollToThrottled call; any request within 500 ms after it is
     * dropped.
     */
    private var lastScrollTime: Long = 0 //节流
    private var contentView: View? = null
    private var scrollListener: OnScrollListener? = null
    /**
     * -1 marks "no previous move", so the first move of a gesture measures a distance of 0.
     */
    private var lastY = -1f
    /**
     * 4 dp in pixels; scrollY within this distance of contentHeight counts as at the bottom.
     */
    private var bottomThreshold = 0
    /**
     * The last reported bottom state, so onBottomStateChanged fires only when it changes.
     */
    private var atBottom = false
    /**
     * The setter notifies the state listener only when the value actually changes.
     */
    var scrollState = 0
        private set(n) {
            if (field != n) {
                field = n
                if (null != scrollStateListener) scrollStateListener!!.onScrollStateChanged(
                    this,
                    n
                )
            }
        }
    private var innerView: View? = null

    //--------------回弹
    private var lastReboundTime: Long = 0
    /**
     * Measured once from contentView; it is used both as the zoom base and as the second snap
     * target.
     */
    private var contentHeight: Int = 0
    private var contentWidth: Int = 0
    /**
     * Set once a downward pull starts at scrollY 0; touchStartY then stays fixed until release.
     */
    private var zooming = false
    private var touchStartY = 0f
    /**
     * Set on every move and cleared on release; while false, events go straight to ScrollView.
     */
    internal var isPulling = false

    private var exceptHeight = 0// 除去第一个，其它view的总高度
    /**
     * innerView's layout before any edge shift; empty means there is nothing to restore.
     */
    private val initialBounds = Rect()
    /**
     * False for the first move after a reset, so that move shifts innerView by 0.
     */
    private var hasDragged = false
    /**
     * 1 dp in pixels; it is the margin used by the release snap rules.
     */
    private var reboundThreshold: Int = 0
    /**
     * Sums the (lastY - y) distances of one gesture. It is reset on ACTION_UP or ACTION_CANCEL and
     * chooses which snap rule applies.
     */
    private var dragOffset = 0//正向下，负向上
    /**
     * Integer division: a 30 px finger move shifts innerView 10 px, but a 2 px move shifts it 0.
     */
    private val dragDivisor = 3// 拖拽速度仅滑动速度的三分之一


    constructor(context: Context?) : super(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Halves zoom, widens contentView by that amount and scales its height to keep the aspect
     * ratio. For example, with contentWidth 1080, contentHeight 600 and zoom 40, the width becomes
     * 1100 and the height 1100/1080*600 = 611. It does nothing until onSizeChanged has recorded
     * both sizes.
     */
    private fun setZoom(zoom: Float) {
        if (contentHeight > 0 && contentWidth > 0) {
            var zoom = zoom
            val params = contentView!!.layoutParams
            zoom = zoom / 2
            params.width = (contentWidth + zoom).toInt()
            params.height = ((contentWidth + zoom) / contentWidth * contentHeight).toInt()
            contentView!!.layoutParams = params
        }
    }

    /**
     * Synchronized together with a 500 ms window, so a burst of snap requests yields one posted
     * ScrollRunnable. Note that it receives y before x.
     */
    @Synchronized
    fun scrollToThrottled(x: Int, y: Int) {
        if (System.currentTimeMillis() - lastScrollTime < 500) {
            return
        }
        lastScrollTime = System.currentTimeMillis()
        post(ScrollRunnable(this, y, x))
    }

    fun setDropRlView(view: View?) {
        dropRlView = view
    }

    fun setExceptHeight(height: Int) {
        exceptHeight = height
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        scrollListener = listener
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        scrollStateListener = listener
    }

    interface OnScrollListener {
        fun onScrolled(x: Int, y: Int)
        fun onBottomStateChanged(bottom: Boolean)
    }

    companion object {

        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }

    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        // Integer.MIN_VALUE means no sample yet, so the first check after a reset always keeps
        // polling.
        private var mLastY = Integer.MIN_VALUE

        override fun handleMessage(msg: Message): Boolean {
            if (msg.what != 1) {
                return false
            }
            // 惯性滚动计算
            val y = scrollY
            // Idle is declared only when the finger is up and scrollY is the same across two
            // checks 80 ms apart.
            if (isTouching || mLastY != y) {
                mLastY = y

                // 轮询进行状态查询
                scheduleScrollCheck()
            } else {
                mLastY = Integer.MIN_VALUE
                scrollState = ZoomReboundScrollView.SCROLL_STATE_IDLE
            }
            return true
        }
    })

    /**
     * Removing any pending check first keeps at most one queued, and each call restarts the 80 ms
     * delay.
     */
    private fun scheduleScrollCheck() {
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 80)
    }

    /**
     * Tracks the touch state and then, while pulling, does the edge shift, zoom and release
     * snapping. Every path still passes the event to ScrollView, so normal scrolling and flinging
     * keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                lastY = -1f
                scheduleScrollCheck()
            }
            MotionEvent.ACTION_UP -> {
                isTouching = false
                lastY = -1f
                scheduleScrollCheck()
            }
            MotionEvent.ACTION_MOVE -> {
                isPulling = true // 拉取事件
                isTouching = true
            }
        }

        if (!isPulling || (innerView == null)) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val lastY = lastY
                // Positive when the finger moves up: lastY 500 and y 470 give 30.
                val distance = if (lastY == -1f) 0 else (lastY - y).toInt()

                dragOffset += distance
                val shift: Int = if (hasDragged) distance else 0
                val vt = velocityTracker
                val velocityY: Float
                if (vt != null) {
                    vt.addMovement(ev)
                    velocityTracker!!.computeCurrentVelocity(1000) // 计算速度
                    velocityY = velocityTracker!!.yVelocity

                    yVelocity = velocityY
                }
                this.lastY = y
                val realView = innerView
                val maxHeight = realView!!.measuredHeight - height// 内容高度减显示高度即最大可滚动，加判断条件 执行上拉操作
                val curY = scrollY

                // The shift applies only when scrolled to the very top or bottom. The bounds are
                // recorded on the first such move so they can be restored on release.
                if (curY == 0 || curY == maxHeight) {
                    if (initialBounds.isEmpty) {
                        initialBounds.set(
                            realView.left,
                            realView.top,
                            realView.right,
                            realView.bottom
                        )
                    }
                    // A finger moving down 30 px gives a shift of -30, which moves innerView down
                    // by 10 px.
                    innerView!!.layout(
                        innerView!!.left,
                        innerView!!.top - shift / dragDivisor,
                        innerView!!.right, innerView!!.bottom - shift / dragDivisor
                    )
                }
                hasDragged = true

                if (zooming) {

                } else {
                    //scrollView不为顶部时不进行放大
                    if (scrollY != 0) {
                        return super.dispatchTouchEvent(ev)
                    }
                    touchStartY = ev.y
                }

                //向下拉动缓冲距离
                val cushion = ((ev.y - touchStartY) * 0.6).toInt()
                // Moving back above touchStartY leaves the zoom at its last size.
                if (cushion >= 0) {
                    zooming = true
                    setZoom((cushion + 1).toFloat())
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                zooming = false

                // How much wider contentView currently is than its original width. This amount is
                // animated back to 0; setZoom halves its argument, so it is given twice the width.
                val diff = (contentView!!.measuredWidth - contentWidth).toFloat()
                // The duration is 1.7 ms per extra pixel of width, so 50 px takes 85 ms.
                var time = (diff * 1.7).toLong()
                if (time < 0) {
                    time = 300
                }

                try {
                    val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(time)
                    // At animated fraction f, setZoom halves the value to diff*(1-f), so the width
                    // goes from contentWidth+diff back to contentWidth.
                    anim.addUpdateListener { animation -> setZoom((diff - diff * animation.animatedValue as Float) * 2) }
                    anim.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Resetting the bounds and hasDragged lets the next gesture record fresh bounds
                // and start with zero shift.
                if (!initialBounds.isEmpty) {
                    val ta = TranslateAnimation(
                        0f, 0f, innerView!!.top.toFloat(),
                        initialBounds.top.toFloat()
                    )
                    ta.duration = 200
                    innerView!!.startAnimation(ta)
                    innerView!!.layout(
                        initialBounds.left, initialBounds.top,
                        initialBounds.right, initialBounds.bottom
                    )
                    initialBounds.setEmpty()
                    hasDragged = false
                }

                isPulling = false
                var currentScrollY: Int
                currentScrollY = scrollY


                // Within the first screen, a net upward drag slower than 6000 px/s snaps to
                // contentHeight once past reboundThreshold. Any other drag snaps there only when
                // within reboundThreshold of it. With contentHeight 600 and a 3 px threshold, an
                // upward drag ending at 10 goes to 600, and a downward drag ending at 590 goes to
                // 0.
                if (currentScrollY < 1) {
                } else if (currentScrollY < contentHeight) {
                    if (dragOffset > 0) {
                        if (Math.abs(yVelocity) < 6000) {
                            val targetY = if (currentScrollY > reboundThreshold)
                                contentHeight
                            else
                                0
                            scrollToThrottled(0, targetY)
                        }
                    } else {
                        val targetY = if (currentScrollY > contentHeight - reboundThreshold)
                            contentHeight
                        else
                            0
                        scrollToThrottled(0, targetY)
                    }

                } else {
                }

                // Clears the per-gesture values so the next gesture's snap rule starts fresh.
                yVelocity = 0f
                dragOffset = 0
            }
            else -> return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * child 0 and innerView must be ViewGroups, or the casts throw. If child 0 is missing,
     * innerView stays null and the pulling logic is bypassed.
     */
    override fun onFinishInflate() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
            velocityTracker?.computeCurrentVelocity(1000) // 计算速度
        }
        val parent = getChildAt(0)
        if (null != parent) {
            parent as ViewGroup
            innerView = parent.getChildAt(0)
            val innerViewGroup = innerView as ViewGroup?
            if (null != innerViewGroup) {
                val child = innerViewGroup.getChildAt(0)
                if (null != child) {
                    contentView = child
                }
            }
        }

        // 4 dp rounded to pixels; at density 3 this is 12.5, truncated to 12.
        bottomThreshold = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
        super.onFinishInflate()
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        //下拉放大icon动画 <
        super.onScrollChanged(x, y, oldX, oldY)
        val barHeight = contentHeight / 10
        //滚动到第一屏范围内，恢复自动滚动
        if (y <= contentHeight) {
            autoScrollBlocked = false
        }
        if (null != dropRlView && contentHeight > 0) {
            val scale: Float
            // With contentHeight 600 and y 200, alpha is (600-300)/600 = 0.5 and scale is
            // (600-260)/600 ≈ 0.57. Scale is applied only while it is positive.
            dropRlView!!.alpha = ((contentHeight - 1.5 * y) / contentHeight).toFloat()
            scale = ((contentHeight - 1.3 * y) / contentHeight).toFloat()
            if (scale > 0) {
                dropRlView!!.scaleX = scale
            }
            if (scale > 0) {
                dropRlView!!.scaleY = scale
            }
        }
        //> 下拉放大icon动画
        //<<底部监听
        if (null != scrollListener) scrollListener!!.onScrolled(x, y)
        // "Bottom" here means the end of the first screen (contentHeight), not the end of the
        // scrollable content.
        if (y >= contentHeight - bottomThreshold) {
            if (!atBottom) {
                atBottom = true
                if (null != scrollListener) scrollListener!!.onBottomStateChanged(true)
            }
        } else {
            if (atBottom) {
                atBottom = false
                if (null != scrollListener) scrollListener!!.onBottomStateChanged(false)
            }
        }
        //>>

        //回弹
        if (oldY > y && !isTouching && !autoScrollBlocked
            && y <= contentHeight
        ) {
            //自动上滑到第一屏
            scrollToThrottled(0, 0)
        } else if (oldY < y && !isTouching && !autoScrollBlocked && y <= contentHeight) {
            //自动下滑到第二屏
            scrollToThrottled(0, contentHeight)
        }

        // Without a finger down the state is settling, and the handler poll later turns it to
        // idle.
        if (isTouching) {
            scrollState = ZoomReboundScrollView.SCROLL_STATE_DRAGGING
        } else {
            scrollState = ZoomReboundScrollView.SCROLL_STATE_SETTLING
            scheduleScrollCheck()
        }
        if (null != scrollStateListener) {
            scrollStateListener!!.onScrolled(this, isTouching, x, y, oldX, oldY)
        }
    }

    /**
     * The sizes are captured only while one of them is still zero. The pivot at dropRlView's
     * bottom center makes it shrink toward its bottom edge.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = contentView!!.measuredWidth
            contentHeight = contentView!!.measuredHeight
            dropRlView?.pivotX = contentWidth / 2f
            dropRlView?.pivotY = contentHeight.toFloat()
        }
        reboundThreshold = (1 * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    interface OnScrollStateListener {
        /**
         * @param view     当前view
         * @param scrollX  滑动横坐标
         * @param scrollY  滑动纵坐标
         * @param oldScrollX 滑动横坐标
         * @param oldScrollY 滑动纵坐标
         */
        fun onScrolled(
            view: ZoomReboundScrollView?,
            isTouching: Boolean,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        )

        fun onScrollStateChanged(view: ZoomReboundScrollView?, state: Int)
    }
}
