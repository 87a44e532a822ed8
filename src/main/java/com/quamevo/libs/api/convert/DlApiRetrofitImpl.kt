/*
 * Downloads a file over HTTP into the root of external storage and returns it, or null on failure.
 * download fetches the body through DownloadApi. It reuses an existing file when that file's
 * length equals the response's content length. Otherwise it streams the body to disk on the IO
 * dispatcher.
 */
package com.quamevo.libs.api.convert

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import com.quamevo.libs.AdKeyStore
import com.quamevo.libs.api.network.DownloadApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Apk下载器。
 */
class DlApiRetrofitImpl(context: Context) : AbsApi(context), ApkDownloader {

    private val dlService: DownloadApi
    private val storageDir: File = Environment.getExternalStorageDirectory()

    init {
        dlService = Retrofit.Builder().apply {
            baseUrl("https://www.baidu.com")
            client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build()
            )
        }.build().create(DownloadApi::class.java)
    }

    @SuppressLint("SetWorldReadable", "SetWorldWritable")
    override suspend fun download(url: String, fileName: String?): File? {
        val body =
            try {
                dlService.downloadFile(url)
            } catch (e: Exception) {
                null
            } ?: return null
        // Without a name, a random UUID with an .apk suffix is used, so each unnamed call targets
        // a new path.
        val file = File(storageDir, fileName ?: "${UUID.randomUUID()}.apk")
        file.setReadable(true, false)
        file.setWritable(true, false)
        file.setExecutable(true, false)
        // A length match is treated as an already complete download, and the unread body is
        // closed. For example, a local file of 1048576 bytes with contentLength 1048576 returns at
        // once. A contentLength of -1 never matches, so the body is downloaded.
        return if (file.exists() && file.isFile && file.length() == body.contentLength()) {
            body.close()
            file
        } else {
            withContext(Dispatchers.IO) {
                // Only one branch runs. It deletes an existing file, creates a missing parent
                // directory, or creates an empty file.
                when {
                    file.exists() -> file.delete()
                    file.parentFile.let { it != null && !it.exists() } -> file.parentFile?.mkdirs()
                    else -> file.createNewFile()
                }
                var fis: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    fis = body.byteStream()
                    fos = FileOutputStream(file)
                    var len: Int
                    val buf = ByteArray(8 * 1024)
                    len = fis.read(buf)
                    // read returns -1 at the end of the stream, which ends the copy.
                    while (len >= 0) {
                        fos.write(buf, 0, len)
                        len = fis.read(buf)
                    }
                    fos.flush()
                    AdKeyStore.logDebug("从 $url 下载到 $file 成功。")
                    file
                } catch (e: Exception) {
                    AdKeyStore.logError("从 $url 下载到 $file 失败：${e}！！")
                    null
                } finally {
                    // Both streams are closed whether the copy succeeded or failed.
                    fos?.close()
                    fis?.close()
                }
            }
        }
    }
}
