package app.clean.ui

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader

class PingTestCoroutine : Function0<String?> {

    // Reads five lines of ping output and returns the average of the reported time= values.
    override fun invoke(): String? {
        val runtime = Runtime.getRuntime()

        val process = runtime.exec("sh")

        val inputStream = process.inputStream

        val os = DataOutputStream(process.outputStream)

        var count = 0

        // Pings the host of the server setting; sh exits after it, so the output ends when ping
        // does (or at once when ping fails or is missing).
        val host = java.net.URI(System.getProperty("app.server", "http://www.baidu.com/")).host
        os.writeBytes("ping -c 5 $host\nexit\n")
        os.flush()

        var totalTime = 0

        var totalCount = 0
        // One reader for all lines, so the lines it has buffered are read on the next turns.
        val reader = BufferedReader(InputStreamReader(inputStream))
        do {
            count++
            // readLine returns null when the stream ends, which ends the reading.
            val line = reader.readLine()?.trim() ?: break
            if (line.contains("time=") && line.contains("ms")) {
                totalCount++
                val startIndex = line.indexOf("time=") + 5
                val endIndex = line.indexOf("ms")
                val time = line.substring(startIndex, endIndex)
                // Each time is cut to an int before summing, e.g. 23.7 and 24.4 add up to 47.
                totalTime += time.trim().toDouble().toInt()
            }
        } while (count < 5)
        // Ends the shell (and a ping still running) and closes its streams.
        process.destroy()
        // Integer division throws ArithmeticException when no line held a time; the speed screen
        // catches it and keeps its "--" delay.
        return "${totalTime/totalCount}"
    }
}
