/*
 * Runs a network speed screen whose numbers are written straight into TextViews of the layout.
 * onCreate either shows a no-network state and stops there, or fills in connection details, shows
 * an ad and launches checkNetWork in the lifecycle scope. It then starts an endlessly swinging
 * pointer animation. The public suspend methods each fill in one reading (simulated deltas,
 * download speed, ping text, upload speed) and each catches its own exceptions, so one failing
 * measurement leaves the others unaffected. The upload reuses the file that the download writes
 * into filesDir, and onDestroy cancels the animations.
 */
package com.daldevel.cleanuilib

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.clean.ui.NetworkSpeedAdShowAction
import app.clean.ui.NetworkSpeedAnimationListener
import app.clean.ui.NetworkSpeedFinishAction
import app.clean.ui.checkNetWork
import app.clean.ui.PingTestCoroutine
import app.clean.ui.UploadFileCoroutine
import app.io.FileUtils
import com.daldevel.cleanuilib.view.WifiSpeedProgressView
import com.daldevel.cleanuilib.view.WifiSpeedView
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.HttpUtils
import com.daldevel.commonlib.LogUtils
import com.daldevel.commonlib.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.File
import java.util.Random

class NetworkSpeedActivity : BaseActivity() {

    //--------------------------------动画控件------------------------------------------
    @JvmField var speedView: WifiSpeedView? = null
    @JvmField var progressView: WifiSpeedProgressView? = null
    @JvmField var pointer: ImageView? = null
    @JvmField var animatorSet: AnimatorSet? = null
    /**
     * Kept in a field so onDestroy can cancel the endless rotation.
     */
    @JvmField var rotateAnimation: RotateAnimation? = null

    //--------------------------------动画控件------------------------------------------
    //--------------------------------动画逻辑------------------------------------------
    private val DEFAULT_STATE = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_speed)

        // Pressing back runs NetworkSpeedFinishAction with this activity.
        bindTitleBar(
            this.findViewById(R.id.network_speed_titlebar),
            this.getString(R.string.network_speed), backClick = NetworkSpeedFinishAction(this)
        )
        // Returning early skips the ad, the speed test and the animation setup, so the view and
        // animation fields stay null; the safe calls in onDestroy then do nothing.
        if (!NetworkUtils.hasNetwork(this)){
            this.findViewById<TextView>(R.id.network_speed_scan_state)
                .setText(this.getString(R.string.no_network))
            this.findViewById<TextView>(R.id.network_speed_net_name)
                .setText(this.getString(R.string.no_network))
            this.findViewById<TextView>(R.id.network_speed_connect_state)
                .setText(this.getString(R.string.unconnect_text))
            Toast.makeText(this,R.string.no_network_toast,Toast.LENGTH_SHORT)
                .show()
            return
        }
        ADNHelper.preloadInspireVideo(this)
        // The title bar is hidden only when a network is present; in the offline state it stays
        // visible.
        this.findViewById<View>(R.id.network_speed_titlebar).visibility = View.GONE
        // Any network type other than mobile or Wi-Fi matches no branch and leaves the layout's
        // default texts.
        when(NetworkUtils.getNetworkType(this)) {
            ConnectivityManager.TYPE_MOBILE -> {
                this.findViewById<TextView>(R.id.network_speed_net_name)
                    .setText(this.getString(R.string.mobile_network) )
                this.findViewById<TextView>(R.id.network_speed_net_state)
                    .setText(this.getString(R.string.mobile_network_status) )
                this.findViewById<TextView>(R.id.network_speed_level)
                    .setText(this.getString(R.string.sign_level,NetworkUtils.getWifiLevel(this)) )
            }
            ConnectivityManager.TYPE_WIFI -> {
                this.findViewById<TextView>(R.id.network_speed_net_name)
                    .setText(NetworkUtils.getConnectWifiSsid(this) )
                this.findViewById<TextView>(R.id.network_speed_net_state)
                    .setText(this.getString(R.string.wifi_network_status) )
                this.findViewById<TextView>(R.id.network_speed_level)
                    .setText(this.getString(R.string.sign_level,NetworkUtils.getWifiLevel(this)) )
            }
        }

        // The ad is shown only when this layout has the ad container and the YD_INSIDE_AD_LIMIT
        // flag is set.
        if (this.findViewById<FrameLayout>(R.id.network_speed_bottom_ad) != null) {
            LogUtils.d(msg = "ad in")
            if (Constants.YD_INSIDE_AD_LIMIT) {
                val native = findViewById<FrameLayout>(R.id.network_speed_bottom_ad)
                ADNHelper.showBigImage(native,
                    NetworkSpeedAdShowAction(this)
                )
            }
        }

        // 开始测速
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the activity is destroyed.
            checkNetWork(this@NetworkSpeedActivity)
        }

        speedView = findViewById(R.id.speed_view)
        progressView = findViewById(R.id.progress_view)
        pointer = findViewById(R.id.pointer)
        // Swings from 0 to 180 degrees around the pointer's own centre (0.5 of its width and
        // height).
        rotateAnimation = RotateAnimation(
            DEFAULT_STATE.toFloat(), 180f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        pointer?.setAnimation(rotateAnimation)
        // REVERSE together with INFINITE makes the pointer go 0→180 and back 180→0, each leg
        // taking 1200 ms, until it is cancelled.
        rotateAnimation?.repeatMode = Animation.REVERSE
        rotateAnimation?.interpolator = OvershootInterpolator()
        rotateAnimation?.setAnimationListener(
            NetworkSpeedAnimationListener(
                this
            )
        )
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.duration = 1200
        // The animation is started only after repeat mode, interpolator, listener, count and
        // duration have all been set.
        pointer?.startAnimation(rotateAnimation)
    }

    /**
     * 模拟网络测速
     * 计算网速
     */
    suspend fun simulateScan() {
        // The three steps below each wait 1500 ms, so the complete text appears after about 4.5 s.
        this.findViewById<TextView>(R.id.network_speed_scan_state)
            .setText(this.getString(R.string.speed_network))
        try {
            delay(1500)
            // The current text is parsed as an Int; non-numeric text throws, the catch logs it,
            // and that field keeps its old value. Subtracting nextInt(5), which is 0..4, turns 40
            // into a value from 36 to 40.
            val defferView = findViewById<TextView>(R.id.network_speed_deffer)
            defferView.setText(
                (defferView.text.toString()
                    .toInt() - Random().nextInt(5)).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            delay(1500)
            // Adds 0..9 to the current upload figure, for example 20 becomes 20..29.
            val uploadView = findViewById<TextView>(R.id.network_speed_upload)
            uploadView.setText(
                (uploadView.text.toString()
                    .toInt() + Random().nextInt(10)).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            delay(1500)
            // Adds 0..9 to the current download figure in the same way.
            val downView = findViewById<TextView>(R.id.network_speed_down)
            downView.setText(
                (downView.text.toString()
                    .toInt() + Random().nextInt(10)).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 到这里显示完成
        this.findViewById<TextView>(R.id.network_speed_scan_state).setText(this.getString(R.string.speed_network_complete))
    }


    /**
     * 测速
     */
    suspend fun measureDownload() {
        try {
            val start = System.currentTimeMillis()
            // The server base comes from the app.server system property, with a built-in fallback.
            val res = HttpUtils.getApiService(System.getProperty("app.server", "http://www2.unicomtest.com:8080"))
                .download().await()
            // Stored in filesDir under the same name that measureUpload reads, so a finished
            // download becomes the upload payload.
            val downFile = File(this.filesDir, "random4000x4000.jpg")
            val result = FileUtils.copyStream(downFile, res.byteStream())
            // The speed is shown only when copyStream does not return -1. The measured time covers
            // both the request and the file write.
            if (result != -1) {
                // Elapsed milliseconds, at least 1 so a fast transfer does not divide by zero.
                val time = maxOf(1L, System.currentTimeMillis() - start)
                // Bytes times 8000, divided by 1024 twice, divided by milliseconds gives megabits
                // per second, truncated; a 16 MiB file in 4000 ms gives 16777216*8000/1024/1024/4000 = 32.
                val speed = downFile.length() * 8000 / 1024 / 1024 / time
                this.findViewById<TextView>(R.id.network_speed_down).setText(speed.toString())
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    //延迟
    suspend fun fetchDeferText() {
        try {
            val defferView = findViewById<TextView>(R.id.network_speed_deffer)
            // The ping runs on the IO dispatcher. Its text is then set back on the caller's
            // context.
            val pingResult = withContext(Dispatchers.IO) {
                PingTestCoroutine()()
            }
            defferView.setText(pingResult)
        }catch (e:Exception) {
            e.printStackTrace()
        }

    }

    //上传
    suspend fun measureUpload() {
        try {
            //1 创建文件
            val downFile = File(this.filesDir, "random4000x4000.jpg")
            // A file is generated only when no earlier download left one, so upload size depends
            // on which ran first.
            if (!downFile.exists()) {
                withContext(Dispatchers.IO) {
                    UploadFileCoroutine(downFile)()
                }
            }
            //开始测速
            val start = System.currentTimeMillis()
            // The whole file is sent as an octet-stream body, and the timer covers only this
            // request.
            val requestFile = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), downFile)
            val res = HttpUtils.getApiService(System.getProperty("app.server", "http://www2.unicomtest.com:8080"))
                .upload(requestFile).await()

            // Same millisecond timing as the download.
            val time = maxOf(1L, System.currentTimeMillis() - start)
            // 8 MiB uploaded in 2000 ms gives 8388608*8000/1024/1024/2000 = 32.
            val speed = downFile.length() * 8000 / 1024 / 1024 / time
            this.findViewById<TextView>(R.id.network_speed_upload).setText(speed.toString())
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips the view about its Y axis from edge-on (-90) to flat (0) over 2000 ms, with an
     * overshoot, and makes it visible.
     */
    fun showAwardAnim(newView: View) {
        val animator = ObjectAnimator.ofFloat(newView, "rotationY", -90f, 0f)
        animator.run {
            interpolator = OvershootInterpolator()
            duration = 2000
            start()
        }
        newView.visibility = View.VISIBLE
        animator.start()
    }
    /**
     * Cancels both animations so they do not keep running after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
        rotateAnimation?.cancel()
    }
}
