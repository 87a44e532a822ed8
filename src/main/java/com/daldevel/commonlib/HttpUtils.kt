/*
 * Builds Retrofit clients for a coroutine-based HTTP API and supplies MD5 helpers for request
 * signing. getApiService builds a fresh OkHttpClient, a lenient Gson converter and a Deferred call
 * adapter on every call. Unless a base URL is passed, it uses one read from a system property at
 * that moment. ApiService declares the endpoints as form posts, query requests and raw bodies.
 * Some return Deferred to await and others are suspend functions, and several fill device, product
 * and channel fields from defaults.
 */
package com.daldevel.commonlib

import android.os.Build

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import kotlinx.coroutines.Deferred

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import java.security.MessageDigest

class HttpUtils {
    companion object{
        public const val TEST_URL = "http://192.168.4.145:4001"

        /**
         * Each call creates new Retrofit and OkHttpClient instances, so keep the returned service
         * instead of calling this repeatedly. Endpoint paths beginning with "/" resolve against
         * the host root of baseUrl and ignore any path it carries.
         */
        fun getApiService(baseUrl:String= OFFICIAL_URL):ApiService{
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(getOkHttpClient()).build()
            return retrofit.create(ApiService::class.java)
        }

        private fun getOkHttpClient(): OkHttpClient {
            val loggingInterceptor = HttpLoggingInterceptor()
            // At level NONE the interceptor logs nothing. Raising the level here turns on logging
            // for every service built afterwards.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            return OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
        }

        /**
         * The sign is the MD5 hex of a fixed prefix followed by the given time string, so the same
         * time always yields the same sign.
         */
        fun getSign(time: String): String {
            return md5("YOUR_SIGN_SALT$time")
        }

        /**
         * Returns the lowercase hex MD5 of the UTF-8 bytes, which is 32 characters. If digesting
         * throws, the stack trace is printed and whatever was appended so far is returned.
         */
        fun md5(data: String): String {
            val secretBuffer = StringBuffer()
            try {
                val secretBytes: ByteArray = MessageDigest.getInstance("MD5")
                    .digest(data.toByteArray(charset("utf-8"))) // 指定编码utf-8
                for (b in secretBytes) {
                    // Masking with 255 maps the signed byte into 0..255, so byte -1 becomes 255
                    // and gives "ff".
                    val hex = Integer.toHexString(b.toInt() and 255) // 转成16进制
                    // Single-digit values are zero-padded so every byte takes two characters, e.g.
                    // 10 gives "a", which becomes "0a".
                    if (hex.length < 2) {
                        secretBuffer.append(0)
                    }
                    secretBuffer.append(hex)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return secretBuffer.toString()
        }

        /**
         * The property is read on every access, so changing app.server affects later getApiService
         * calls that use the default.
         */
        private val OFFICIAL_URL: String
            get() = System.getProperty("app.server", "https://api.example")

    }

     /**
      * Methods returning Deferred go through the coroutine call adapter and must be awaited.
      * Suspend methods are handled by Retrofit directly and throw when a call fails.
      */
     interface ApiService{
         //获取经验配置
         @GET("/sign/adconfig.php")
         fun getAdCoin(@Query("product") product: String): Deferred<AdCoinResponse>
         //请求登录
         @POST("/sign/login.php")
         @FormUrlEncoded
         fun login(@Field("aid") aid:String,
                       @Field("openid") openid:String,
                   @Field("product") product: String):Deferred<LoginResponse>

         //请求积分广告的接口
         @POST("/sign/adfinished.php")
         @FormUrlEncoded
         fun adFinish(@Field("aid") aid:String,@Field("product") product: String,@Field("type") type:String):Deferred<AdCoinResponse>

         //上报GDT
         @POST("/gdt/client_report.php")
         @FormUrlEncoded
         fun reportGDT(@Field("imei") imei:String,@Field("oaid") oaid:String,@Field("aid") aid:String,@Field("act") act:String,@Field("product") product: String):Deferred<ResponseBody>

         //上报头条
         @POST("/toutiao/client_report.php")
         @FormUrlEncoded
         fun reportTouTiao(@Field("imei") imei:String,@Field("oaid") oaid:String,@Field("aid") aid:String,@Field("act") act:String,@Field("product") product: String):Deferred<ResponseBody>

         /**
          * Default arguments are evaluated at each call, so device id, product, brand, model and
          * channel are filled in unless the caller passes them.
          */
         @POST("/ad_platform/client_report.php")
         @FormUrlEncoded
         suspend fun reportClickAdEvent(@Field("oaid") oaid:String,
                                        @Field("type") type:String,  //统计的广告类型
                                        @Field("act") act:String = "click",
                                        @Field("aid") aid:String = DeviceUtil.getAid(com.daldevel.commonlib.BaseApp.instance),
                                        @Field("product") product: String = Constants.PRODUCT,
                                        @Field("brnd") brnd:String = Build.BRAND,
                                        @Field("mdl") mdl:String = Build.MODEL,
                                        @Field("cp") cp:String = CHANNEL
                                        ):ResponseBody

         /**
          * Retrofit leaves a null ecpm out of the form body.
          */
         @POST("/ad_platform/ad_client_report.php")
         @FormUrlEncoded
         suspend fun reportEvent(@Field("oaid") oaid:String,
                                 @Field("act") act:String,
                                 @Field("ecpm") ecpm:String? = null,
                                        @Field("aid") aid:String = DeviceUtil.getAid(com.daldevel.commonlib.BaseApp.instance),
                                        @Field("product") product: String = Constants.PRODUCT,
                                        @Field("brnd") brnd:String = Build.BRAND,
                                        @Field("mdl") mdl:String = Build.MODEL,
                                        @Field("cp") cp:String = CHANNEL
                                        ):ResponseBody

         @GET("/get_weather.php")
         fun getWeatherAsync(): Deferred<WeatherResponse>

         /**
          * 获取真机速度
          */
         @GET("/speedtest/random4000x4000.jpg")
         fun download():Deferred<ResponseBody>

         /**
          * 上传测试
          */
         @POST("/speedtest/upload.php")
         fun upload(@Body body: RequestBody):Deferred<ResponseBody>

         /**
          * Because the target type is Any, Gson parses the response into untyped values.
          */
         @GET("/push/PushIdRpt.php")
         fun reportPushId(@Query("cp") cp: String,@Query("push_id") pushId:String,@Query("aid") aid:String,@Query("platform") platform:String):Deferred<Any>
     }
}
