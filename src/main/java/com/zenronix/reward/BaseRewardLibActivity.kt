/*
 * On creation, asks ADNHelper to preload an inspire video. loadCoinInfo fetches coin info for this
 * product and device on lifecycleScope. It stores the result in coinInfo and then calls the
 * loadInfoSucceed hook, which subclasses override.
 */
package com.zenronix.reward

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.daldevel.commonlib.ADNHelper
import com.daldevel.commonlib.BaseApp
import com.daldevel.commonlib.DeviceUtil
import com.zenronix.http.CoinInfo
import com.zenronix.http.HttpUtils

import kotlinx.coroutines.launch

open class BaseRewardLibActivity : RewardLibBaseActivity() {

    var coinInfo : CoinInfo? = null

    fun loadCoinInfo() {
        val aid = DeviceUtil.getAid(this)
        val oaid = BaseApp.instance.getOAID()
        // lifecycleScope cancels this request when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val preferences = HttpUtils.getApiService().getCoinInfo(getString(com.zenronix.R.string.PRODUCT),aid,oaid)
                // Only a response with code 0 counts as success. For any other code, or on an
                // exception, coinInfo keeps its previous value and the hook is not called.
                if(preferences != null && preferences.code == 0) {
                    coinInfo = preferences.data
                    loadInfoSucceed()
                }
            }catch (e : Exception){
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADNHelper.preloadInspireVideo(this)
    }

    /**
     * Empty hook that runs after coinInfo has been set.
     */
    open fun loadInfoSucceed() {

    }

}
