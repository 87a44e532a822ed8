/*
 * Wraps one file, meta.dat inside directoryName under the external storage root, opened read-write
 * with an exclusive channel lock that is held until close. Callers open, then read, then close.
 * read returns null unless open succeeded, and a failed open releases whatever it had acquired.
 */
package app.deviceid;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class LockedMetaFile {
    public RandomAccessFile file;
    public FileLock lock;
    public String directoryName;

    public LockedMetaFile(String directoryName, String fileName) {
        this.directoryName = directoryName;
    }

    public final boolean isConfigured() {
        return !TextUtils.isEmpty(this.directoryName) && !TextUtils.isEmpty("meta.dat");
    }

    /**
     * Reads up to maxLength bytes from the current position and decodes them as UTF-8. Example:
     * with maxLength 10240, a 300-byte file yields 300 bytes and a 20000-byte file yields 10240.
     * An empty file, a short read or an exception gives null.
     */
    public String read(int maxLength) {
        int length;
        if (!isConfigured()) {
            return null;
        }
        if (file == null || lock == null) {
            return null;
        }
        String text = null;
        try {
            if (file.length() > maxLength) {
                length = maxLength;
            } else {
                length = (int) file.length();
            }
            if (length <= 0) {
                return null;
            }
            byte[] bytes = new byte[length];
            if (file.read(bytes, 0, length) == length) {
                text = new String(bytes, 0, length, "UTF-8");
            }
        } catch (Throwable ignored) {
        }
        return text;
    }

    public boolean open() {
        if (!isConfigured()) {
            return false;
        }
        // An instance that already holds a file or lock is not reopened, and the call returns
        // false.
        if (file == null && lock == null) {
            try {
                File directory = new File(Environment.getExternalStorageDirectory(), directoryName);
                File file = new File(directory, "meta.dat");
                // Missing directories are created first; if that fails, open returns false before
                // any file is created.
                if (!directory.exists() && !directory.mkdirs()) {
                    return false;
                }
                // Mode "rwd" creates the file if it is absent. lock() blocks until no other holder
                // has a lock on the file.
                this.file = new RandomAccessFile(file, "rwd");
                this.lock = this.file.getChannel().lock();
                if (!file.isFile()) {
                    close();
                    return false;
                }
                return true;
            } catch (Throwable ignored) {
                close();
            }
        }
        return false;
    }

    /**
     * The lock is released before the file is closed, each in its own try, so one failure does not
     * skip the other. The fields are reset to null so open can run again.
     */
    public void close() {
        try {
            if (lock != null) {
                lock.release();
                lock = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            if (file != null) {
                file.close();
                file = null;
            }
        } catch (Throwable ignored) {
        }
    }
}
