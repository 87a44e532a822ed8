package com.daldevel.newclean.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import app.clean.ui.GlobalCache
import app.ui.listener.HomeTabCheckedListener
import app.ui.listener.MainFinishObserver
import app.ui.listener.MainRedpackClickListener
import app.ui.listener.MainRewardClick
import app.ui.listener.RedpackHideClickListener

import com.quamevo.libs.news.UniquedBaiduFragment
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.EventbusMsg
import com.daldevel.commonlib.LogUtils
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.fragment.CleanFragment
import com.daldevel.newclean.fragment.CommonFragment
import com.daldevel.newclean.fragment.MineFragment
import com.daldevel.newclean.fragment.TaskCenterFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashSet

/**
 * 跳转参数：current_index 跳转数字
 * */
class MainActivity : RewardBaseActivity() {
    /**
     * Starts at defaultIndex (0); the tab listener sets it to each selected tab, as handleIntent
     * selects the "current_index" extra on every create and new intent.
     */
    @JvmField
    var currentIndex = defaultIndex

    /**
     * One name per bottom tab, in the same order as fragments and the radio group's children.
     */
    val tabNames = listOf("jrsy", "cy", "cdj", "tt", "wd")
    val cleanFragment = CleanFragment()
    val taskCenterFragment = TaskCenterFragment()
    /**
     * Position in this list is the tab index: 0 clean, 2 task center, 4 mine; selectTab and
     * showRedpackAd compare against these indices.
     */
    @JvmField
    var fragments: List<Fragment> = listOf(cleanFragment, CommonFragment(), taskCenterFragment, UniquedBaiduFragment(), MineFragment())
    /**
     * Records each tab index on which showRedpackAd ran its ad logic; duplicates collapse because
     * it is a set.
     */
    val visitedTabs = HashSet<Int>()
    var showRedpack = true

    override fun updateCoinInfo(type: String) {
        super.updateCoinInfo(type)
        refreshFragments()
    }

    override fun loadInfoSucceed() {
        refreshFragments()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 23 with RESULT_OK restarts from SplashActivity and closes this screen;
        // other results fall through to the base handler.
        if(requestCode == 23 && resultCode == RESULT_OK) {
            startActivity(Intent(this@MainActivity, SplashActivity::class.java))
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // While the guide is unfinished, the first back press marks it done (99), advances the
        // guide and shows the red-pack ad instead of leaving.
        if (SharedPreferenceHelper.getGuideIndex() != 99) {
            SharedPreferenceHelper.putGuideIndex(99)
            CleanFragment.guideController?.dismiss()
            showRedpackAd()
            return
        }

        startActivity(Intent(this@MainActivity, ByeActivity::class.java))
        // The activity does not finish here; MainFinishObserver reacts to GlobalCache.liveData,
        // tied to this activity's lifecycle.
        GlobalCache.liveData.observe(this@MainActivity, MainFinishObserver(this@MainActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Paired with the unregister in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.activity_main_title_bar).apply {
            setupTitleBar(this@MainActivity, this, getString(R.string.app_name), false, false, false, false, R.drawable.title_bar_background, MainRewardClick(this@MainActivity), 8, null)
            findViewById<TextView>(R.id.title_left_text).setTextColor(resources.getColor(R.color.color_030303))
        }

        findViewById<RadioButton>(R.id.home_tab_toutiao).isVisible = false
        findViewById<RadioButton>(R.id.home_tab_redpack).isVisible = false

        // Only the mine fragment (index 4) is added up front, hidden; the others are expected to
        // be attached when their tab is clicked. It is added at once, so the tab listener sees it
        // added when the intent selects tab 4.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragments[4])
            hide(fragments[4])
        }.commitNow()

        findViewById<RadioGroup>(R.id.home_tab_rg).setOnCheckedChangeListener(HomeTabCheckedListener(this@MainActivity))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(RedpackHideClickListener(this@MainActivity))
        findViewById<ConstraintLayout>(R.id.ll_redpack).setOnClickListener(MainRedpackClickListener(this@MainActivity))

        // Loads coin info before the first tab is selected; refreshFragments runs once it
        // succeeds.
        loadCoinInfo()
        // Runs after the listeners are set so that selectTab's performClick reaches
        // HomeTabCheckedListener.
        handleIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        SharedPreferenceHelper.putShowWifi(true)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventbusMsg: EventbusMsg) {
        if (eventbusMsg.code == 0 && eventbusMsg.receiverName == "com.daldevel.newclean.activity.MainActivity") {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras, not the launch
        // ones.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        SharedPreferenceHelper.setInApp(true)
        if (SharedPreferenceHelper.getGuideIndex() == 99) {
            showRedpackAd()
        }
    }


    fun handleIntent(intent: Intent?) {
        // "current_index" is read as a String; a missing extra gives 0, but a non-numeric value
        // throws NumberFormatException. The tab listener hides the current tab, then takes the
        // new index as currentIndex.
        val index = (intent?.extras?.getString("current_index") ?: defaultIndex.toString()).toInt()
        LogUtils.d(msg = "doIntent current_index: $index")
        selectTab(index)

        // Red-pack display defaults to true when "show_redpack" is absent; toBoolean turns any
        // value other than "true" (ignoring case) into false.
        showRedpack = intent?.extras?.getString("show_redpack")?.toBoolean() ?: true
        // A null string's toBoolean is false, so a missing extra never plays the video.
        val isShowVideo = intent?.extras?.getString("show_video").toBoolean()
        val isShowVideoMoney = intent?.extras?.getString("show_video_money").toBoolean()
        LogUtils.d(msg = "doIntent isShowVideo: $isShowVideo")
        if (isShowVideo) {
            watchRewardVideo()
        }

        if (isShowVideoMoney) {
            watchVideoToWithdraw()
        }
    }

    fun refreshFragments() {
        cleanFragment.updateCoin(coinInfo)
        taskCenterFragment.coinInfo = coinInfo
        taskCenterFragment.updateTotals()
    }

    fun showRedpackAd() {
        // Never shown on tab 2 (task center) or when the intent turned red packs off.
        if (currentIndex != 2 && showRedpack) {
            if (Constants.YD_INSIDE_AD_LIMIT) {
                findViewById<FrameLayout>(R.id.redpack_ad_container).let {
                    ADNHelper.showLImgRText(it, { view ->
                        LogUtils.d(msg = "main success")
                        // 1dp 转 px
                        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt()
                        findViewById<FrameLayout>(R.id.redpack_ad_container).setPadding(padding, padding, padding, padding)
                    })
                }
            }

            visitedTabs.add(currentIndex)
        }
    }

    fun selectTab(selected: Int) {
        // Clicking the radio child, rather than setting the checked state, fires the group
        // listener; an index out of range or a missing view does nothing.
        findViewById<RadioGroup?>(R.id.home_tab_rg)?.getChildAt(selected)?.performClick()
    }

    companion object {
        const val defaultIndex = 0
    }
}
