package com.daldevel.commonlib

/** The coins an ad brings, as the own server answers (code 0 = ok). */
data class AdCoinResponse(val code: Int, val msg: String, val data: AdCoin) {
    /**
     * ad_coin comes as text, not a number, so parse it before any arithmetic.
     */
    data class AdCoin(val ad_coin: String)
}
