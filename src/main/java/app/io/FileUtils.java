package app.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the scanners.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes the whole stream into file, replacing what it held, and closes the stream.
     */
    public static void copyToFile(File file, InputStream stream) throws IOException {
        // Both streams close when the block ends, even when a read or write throws.
        // FileOutputStream empties the file before the first write.
        try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Writes the whole stream into file like copyToFile; returns the bytes written, or -1 when the
     * copy failed.
     */
    public static int copyStream(File file, InputStream stream) {
        // Failures are logged and turned into -1 instead of thrown.
        try {
            copyToFile(file, stream);
            return (int) file.length();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
