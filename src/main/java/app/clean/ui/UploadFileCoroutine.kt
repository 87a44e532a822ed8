package app.clean.ui

import java.io.File
import java.io.RandomAccessFile
import java.util.Random

class UploadFileCoroutine(val file: File) : Function0<kotlin.Unit> {
    // Sizes the file to a random 20..29 MiB.
    override fun invoke() {
        // setLength truncates or extends the file; use closes the RandomAccessFile afterwards.
        RandomAccessFile(file, "rw").use { randomAccessFile ->
            randomAccessFile.setLength(1024 * 1024 * (20 + Random().nextInt(10)).toLong())
        }
    }

}
