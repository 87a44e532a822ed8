/*
 * Base for scans that run off the main thread and report back through a Handler bound to the main
 * looper. Scan code calls sendMessage with a code and a payload. The handler turns code 0 into
 * onResult, 2 into onFileFound, 1 into onFinished and 3 into onFileDeleted, and drops each one
 * when its receiver is null. The running flag is shared with whatever stops a scan, and
 * deleteRecursively serves deletion.
 */
package app.clean.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.daldevel.clean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class CacheScanner implements CleanStarter {
    public Context context;

    /**
     * Volatile because a stopper on another thread clears it while scan loops on the worker thread
     * read it between items.
     */
    public volatile boolean running = true;

    public FileScanCallback listener;

    public FileCallback callback;

    public Handler handler;

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        // Children are removed first because a directory must be empty before delete can remove
        // it; the boolean result of delete is not checked.
        file.delete();
    }

    public CacheScanner(Context context) {
        this.context = context;
        // Bound to the main looper, so every callback below runs on the main thread whichever
        // thread posted the message.
        handler = new Handler(this.context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (listener != null) {
                            listener.onResult((HashMap<String, ArrayList<FileInfo>>) msg.obj);
                        }
                        break;
                    case 1:
                        if (callback != null) {
                            callback.onFinished();
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onFileFound((FileInfo) msg.obj);
                        }
                        break;
                    case 3:
                        if (callback != null) {
                            callback.onFileDeleted((FileInfo) msg.obj);
                        }
                        break;
                }

            }
        };
    }

    public void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
