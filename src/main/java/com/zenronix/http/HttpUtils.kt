/*
 * Builds a Retrofit client for a coin-reward server and declares its endpoints. getApiService
 * combines an OkHttp client, a Gson converter and a base URL into an ApiService proxy. Each
 * suspend method turns its arguments into query or form fields and parses the JSON reply into an
 * ApiResponse of one of the data classes. Most endpoints send a millisecond timestamp ts and a
 * sign that getSign derives from that same timestamp, so the two travel together; wxlogin sends
 * neither.
 */
package com.zenronix.http

import com.google.gson.Gson

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import java.security.MessageDigest

class HttpUtils {
    companion object {

        val TEST_URL = "http://203.0.113.5:4001"
        /**
         * Creates a fresh client on every call. At level NONE the logging interceptor passes
         * traffic through without writing anything, so raising the level is enough to see
         * requests.
         */
        private fun getOkHttpClient(): OkHttpClient {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            return OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()
        }

        /**
         * The server comes from the app.server system property when it is set, else from the fixed
         * fallback, and an explicit baseUrl overrides both. Each call builds a new client and
         * proxy. Every endpoint path starts with a slash, so Retrofit resolves it against the host
         * root and drops any path part of baseUrl.
         */
        fun getApiService(baseUrl: String = System.getProperty("app.server", "https://coin-api.example")): ApiService {
            val builder = Retrofit.Builder()
            builder.baseUrl(baseUrl)
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            builder.client(getOkHttpClient())
            return builder.build().create(ApiService::class.java)
        }

        // Request signature: MD5 of the salt followed by the timestamp
        fun getSign(time: String): String {
            // The salt is joined to the timestamp with no separator, so for time "123" the digest
            // input is the salt immediately followed by 123.
            return md5("SIGN_SALT_PLACEHOLDER$time")
        }

        /**
         * Returns the lowercase hex MD5 of the UTF-8 bytes, 32 characters when hashing succeeds.
         * If it throws, the stack trace is printed and whatever was built so far, possibly empty,
         * is returned.
         */
        fun md5(data: String): String {
            val sb = StringBuilder()
            try {
                val instance = MessageDigest.getInstance("MD5")
                for (byte in instance.digest(data.toByteArray(Charsets.UTF_8))) {
                    // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes "ff"
                    // rather than the hex of a negative int.
                    val hexString = Integer.toHexString(byte.toInt() and 0xff)
                    // Values below 16 need a leading zero to keep two characters per byte: 10
                    // gives "a", which is written as "0a".
                    if (hexString.length < 2)
                        sb.append("0")
                    sb.append(hexString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sb.toString()
        }
    }

    /**
     * Default arguments are evaluated left to right, so sign is computed from the same ts that is
     * sent with it. A caller who passes only ts still gets a matching sign, but an explicit sign
     * is sent as given. Retrofit leaves a null oaid out of the request instead of sending it
     * empty.
     */
    interface ApiService {
        @GET("/coin/info.php")
        suspend fun getCoinInfo(
            @Query("product") product: String,
            @Query("aid") aid: String,
            @Query("oaid") oaid: String? = "",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<CoinInfo>

        /**
         * Reads meal subsidy state from the task-info endpoint. type defaults to subsidy_eat, and
         * the reply maps to MealInfo's coins and flags.
         */
        @GET("/coin/taskinfo.php")
        suspend fun getMealInfo(
            @Query("product") product: String,
            @Query("aid") aid: String,
            @Query("oaid") oaid: String? = "",
            @Query("type") type: String = "subsidy_eat",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<MealInfo>

        @GET("/coin/signinfo.php")
        suspend fun getSignInInfo(
            @Query("product") product: String,
            @Query("aid") aid: String,
            @Query("oaid") oaid: String? = "",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<SignIn>

        @GET("/coin/task.php")
        suspend fun getTask(
            @Query("product") product: String,
            @Query("aid") aid: String,
            @Query("oaid") oaid: String? = "",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<List<CoinTask>>

        /**
         * In this form POST the reward fields go in the body, while ts and sign stay in the query
         * string. reportCoin, reportFloatCoin and reportSignInCoin share this endpoint and differ
         * only by the type field.
         */
        @FormUrlEncoded
        @POST("/coin/report.php")
        suspend fun reportCoin(
            @Field("product") product: String,
            @Field("aid") aid: String,
            @Field("oaid") oaid: String? = "",
            @Field("type") type: String = "watch_video",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<OwnCoin>

        /**
         * Adds number and is_double to the body of a click_coin report.
         */
        @FormUrlEncoded
        @POST("/coin/report.php")
        suspend fun reportFloatCoin(
            @Field("number") number: String,
            @Field("is_double") is_double: Int,
            @Field("product") product: String,
            @Field("aid") aid: String,
            @Field("oaid") oaid: String? = "",
            @Field("type") type: String = "click_coin",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<OwnCoin>

        @FormUrlEncoded
        @POST("/coin/report.php")
        suspend fun reportSignInCoin(
            @Field("is_double") is_double: Int,
            @Field("product") product: String,
            @Field("aid") aid: String,
            @Field("oaid") oaid: String? = "",
            @Field("type") type: String = "sign",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<OwnCoin>

        /**
         * Sends money as a float form field. The reply is typed ApiResponse<Any>, so its data
         * payload is left for the caller to inspect.
         */
        @FormUrlEncoded
        @POST("/coin/withdraw.php")
        suspend fun withdraw(
            @Field("aid") aid: String,
            @Field("oaid") oaid: String,
            @Field("openid") openid: String,
            @Field("imei") imei: String,
            @Field("cp") cp: String,
            @Field("product") product: String,
            @Field("money") money: Float,
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = getSign(ts.toString())
        ): ApiResponse<Any>

        /**
         * This is the only endpoint here that goes without ts and sign.
         */
        @FormUrlEncoded
        @POST("/coin/wx_login.php")
        suspend fun wxlogin(
            @Field("aid") aid: String,
            @Field("oaid") oaid: String,
            @Field("openid") openid: String,
            @Field("product") product: String
        ): ApiResponse<*>
    }
}
