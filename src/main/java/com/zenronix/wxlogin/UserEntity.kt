package com.zenronix.wxlogin

/**
 * A WeChat user as WeChat's userinfo answer gives it (names = JSON keys); sex is 1 male, 2 female,
 * 0 unknown.
 */
data class UserEntity(
    val openid: String,
    val nickname: String,
    val headimgurl: String,
    val city: String,
    val sex: Int
)
