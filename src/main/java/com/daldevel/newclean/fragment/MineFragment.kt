/*
 * Builds the mine page: a day counter since first launch, the user avatar from stored JSON, and
 * menu rows bound through bindItem. refreshPage rebuilds all of it, and runs from
 * onActivityCreated and from event-bus messages. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so onEvent only fires while a view exists.
 */
package com.daldevel.newclean.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.Constants
import com.daldevel.commonlib.EventbusMsg
import com.daldevel.commonlib.SharedPreferenceHelper
import com.daldevel.newclean.R
import com.daldevel.newclean.activity.AboutActivity
import com.daldevel.newclean.activity.FixActivity
import com.daldevel.newclean.activity.SettingActivity
import com.daldevel.newclean.adapter.EventsAdapter
import com.zenronix.wxlogin.UserEntity
import app.clean.ui.model.TypeItem
import app.clean.ui.listeners.IconClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {
    /**
     * Set from the parsed stored JSON in refreshPage, and cleared by a code-0 event.
     */
    var userEntity: UserEntity? = null
    /**
     * Becomes true only when a code-1 event asks the user to log in.
     */
    var loginRequested = false

    companion object {
        /**
         * Four menu entries, shared by every instance through the companion object.
         */
        val menuItems = listOf(
            TypeItem(R.mipmap.ic_zhaocaimao2dr, R.string.getcash_cat),
            TypeItem(R.mipmap.ic_jisuipianchoujiang, R.string.free_to_lottery),
            TypeItem(R.mipmap.ic_jibuzhuanqian23ss, R.string.count_walk_get_money),
            TypeItem(R.mipmap.ic_lingyuanchoujiang2, R.string.big_richer)
            )
    }
    init {
        EventsAdapter(menuItems)
    }
    /**
     * 刷新页面显示，并绑定各功能入口
     */
    fun refreshPage(){
        // 安装到现在的天数
        var day = (System.currentTimeMillis() - SharedPreferenceHelper.getFirstTime()) / 1000/ 3600 / 24 + 1
        // A negative value only comes from a first-launch time more than a day in the future. For
        // example, two days ahead gives -2 + 1 = -1, which is then clamped to 0.
        if (day < 0){
            day = 0
        }

        // The icon is reset first, so after a logout refresh the default avatar shows instead of
        // the old one.
        view!!.findViewById<ImageView>(R.id.mine_fragment_icon).setImageResource(R.mipmap.ic_yonhutouxian345)
        // 如果有用户信息则显示用户信息
        val json = SharedPreferenceHelper.getUserJson()
        // When the JSON parses to null, this block is skipped and userEntity keeps its current
        // value.
        Gson().fromJson(json,UserEntity::class.java)?.let{
            userEntity = it
            // requireContext throws if the fragment is detached. Any such failure is swallowed,
            // and the default icon stays.
            try {
                com.bumptech.glide.Glide.with(requireContext()).load(it.headimgurl).circleCrop().placeholder(R.mipmap.ic_yonhutouxian345).into(view?.findViewById<ImageView>(R.id.mine_fragment_icon))
            }catch (e:Exception){}
        }

        view!!.findViewById<TextView>(R.id.mine_fragment_day_count).text = getString(R.string.some_days,day)

        Constants.YD_INSIDE_FUNCTION_LIMIT
        // Every row gets an icon, a title and a click handler. The remaining arguments are the
        // same for all four rows.
        bindItem(this, view!!.findViewById(R.id.mine_fragment_item_fix),
            R.mipmap.ic_anquanxiufu1454,
            getString(R.string.fix_safety), null, 0, null, 0, 0, { _: View ->
                startActivity(Intent(requireContext(), FixActivity::class.java))
            }, 0xF8, null)

        // This row uses IgnoreViewAction, so tapping it does nothing.
        bindItem(this, view!!.findViewById(R.id.mine_fragment_item_video),
            R.mipmap.ic_xuanfudesk1,
            getString(R.string.watch_video_get_redpack), null, 0, null, 0, 0,
            IgnoreViewAction, 0xF8, null)

        bindItem(this, view!!.findViewById(R.id.mine_fragment_item_about),
            R.mipmap.ic_guanyu152,
            getString(R.string.about), null, 0, null, 0, 0, { _: View ->
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }, 0xF8, null)

        // The host activity starts this screen, so result code 23 reaches the activity's
        // onActivityResult, not this fragment's.
        bindItem(this, view!!.findViewById(R.id.mine_fragment_item_setting),
            R.mipmap.ic_shezhid52,
            getString(R.string.setting_text), null, 0, null, 0, 0, { _: View ->
                requireActivity().startActivityForResult(Intent(requireActivity(), SettingActivity::class.java),23)
            }, 0xF8, null)

        // 是否显示登录处理
        if (Constants.YD_INSIDE_FUNCTION_LIMIT){
            // onEvent code 1 clicks this icon programmatically. That click only reaches
            // IconClickListener when this flag is set.
            view!!.findViewById<ImageView>(R.id.mine_fragment_icon).setOnClickListener(IconClickListener(this))
        }

        if (Constants.YD_INSIDE_AD_LIMIT){
            ADNHelper.showBigImage(view!!.findViewById<ViewGroup>(R.id.ad_container))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists by now, because onCreateView has already run, so the `!!` calls in
        // refreshPage hold.
        refreshPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This pairs with the unregister call in onDestroyView. Without it, a recreated view would
        // try to register the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().register(this)

        // Inflating with a null root means the layout's own root layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_mine_layout, null)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN mode delivers events on the main thread, so the view changes below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventbusMsg) {
        // Only messages addressed to this exact class name are handled. All others are ignored.
        if (msg.receiverName == "com.daldevel.newclean.fragment.MineFragment") {
            if (msg.code == 0) {
                userEntity = null
                // Storing empty JSON means the next refresh finds no user to show.
                SharedPreferenceHelper.putUserJson("")
                refreshPage()
            } else if (msg.code == 1) {
                Toast.makeText(context, getString(R.string.login_first), Toast.LENGTH_SHORT).show()
                loginRequested = true
                view!!.findViewById<ImageView>(R.id.mine_fragment_icon).performClick()
            }
        }
    }
}
