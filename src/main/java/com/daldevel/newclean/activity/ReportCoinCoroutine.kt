/*
 * Reports a coin reward to the server as a suspend function object run in a given coroutine scope,
 * then updates the calling RewardBaseActivity. The rewardType string picks which API call is made,
 * and an unknown type yields no call at all. A response with code 0 is stored in ownCoin and
 * passed to updateCoinInfo before a follow-up screen or callback is chosen, again by rewardType.
 * Any other result, including a null response, takes the toast branch. Exceptions are printed and
 * swallowed, so the caller never sees a failure.
 */
package com.daldevel.newclean.activity

import android.widget.Toast
import com.daldevel.newclean.R
import com.zenronix.http.HttpUtils
import com.zenronix.reward.MoneyResActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 上报金币
 */
class ReportCoinCoroutine(
    private val rewardType: String,
    private val mBaseActivity: RewardBaseActivity,
    private val aid: String,
    private val token: String,
    private val coinRaceId: String?,
    private val adClick: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Every branch yields either an API response or null, and that single value drives
            // everything after the when.
            val response = when (rewardType) {
                "speedup:phone", "speedup:net", "sign_7", "watch_news", "share",
                "sign_300",
                "watch_video" -> {
                    //获取金币接口，调用通用的
                    val service = HttpUtils.getApiService()
                    service.reportCoin(
                        mBaseActivity.getString(R.string.PRODUCT),
                        aid,
                        token,
                        rewardType
                    )
                }
                "click_coin" -> {
                    // A click_coin report needs coinRaceId; without it the response is null and no
                    // coin state changes.
                    if (coinRaceId != null) {
                        val service=HttpUtils.getApiService()
                        service.reportFloatCoin(coinRaceId, if(adClick) 1 else 0,mBaseActivity.getString(R.string.PRODUCT),aid,token)
                    }else{
                        null
                    }
                }
                "sign" -> {
                    // The sign case makes two calls in sequence: it reports sign_7 first and
                    // discards that result, so only the reportSignInCoin response below is
                    // checked.
                    HttpUtils.getApiService().reportCoin(
                        mBaseActivity.getString(R.string.PRODUCT),
                        aid,
                        token,
                        "sign_7"
                    )
                    HttpUtils.getApiService().reportSignInCoin(
                        if (adClick) 1 else 0,
                        mBaseActivity.getString(R.string.PRODUCT),
                        aid,
                        token
                    )
                }
                "subsidy_eat", "subsidy_sleep" -> {
                    // The subsidy types pass rewardType as an extra argument, so one endpoint
                    // serves both eat and sleep.
                    HttpUtils.getApiService().reportSignInCoin(
                        if (adClick) 1 else 0,
                        mBaseActivity.getString(R.string.PRODUCT),
                        aid,
                        token,
                        rewardType
                    )
                }
                else -> {
                    null
                }
            }
            // Code 0 means success; a non-zero code or a null response falls to the toast with the
            // response's msg.
            if (response != null && response.code == 0) {
                mBaseActivity.ownCoin = response.data
                mBaseActivity.updateCoinInfo(rewardType)
                when (rewardType) {
                    "watch_news", "share", "watch_video" -> {
                        mBaseActivity.showCoinDialog(true)
                    }
                    "sign_300" -> {
                        // The sign dialog count falls back to 1 when ownCoin or its count is null.
                        var count=mBaseActivity.ownCoin?.count
                        count=count?:1
                        mBaseActivity.showSignDialog(count)
                    }
                    "click_coin" -> {
                        if(adClick){
                            // The multiplier falls back to 10 if coinInfo, cnf, ball_rule or
                            // multiple is null. The ownCoin!! relies on response.data having been
                            // non-null at the assignment above, and a throw is caught below.
                            val times = mBaseActivity.coinInfo?.cnf?.ball_rule?.multiple?:10
                            MoneyResActivity.start(mBaseActivity, times,  mBaseActivity.ownCoin!!.coin_num)
                        }
                    }
                    "sign" -> {
                        mBaseActivity.callback?.invoke()
                    }
                    "subsidy_eat",
                    "subsidy_sleep"
                    -> {
                        mBaseActivity.onSubsidyRewardResult(adClick = adClick)
                    }
                }
            }else{
                Toast.makeText(mBaseActivity,response?.msg,Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Network and parsing failures land here, are only printed and show no toast to the
            // user.
            e.printStackTrace()
        }
    }
}
