package app.clean.ui

import java.io.File
import java.io.RandomAccessFile
import java.util.Random

class UploadFileCoroutine(val file: File) : Function0<kotlin.Unit> {
    // Sizes the file to a random 20..29 MiB.
    override fun invoke() {
        val randomAccessFile = RandomAccessFile(file, "rw")
        // setLength truncates or extends the file; the RandomAccessFile is never closed here.
        randomAccessFile.setLength(1024 * 1024 * (20 + Random().nextInt(10)).toLong())
    }

}
