/*
 * Deletes a list of FileInfo entries on its own thread, borrowing the manager's scanner, or a new
 * GarbageTask, for its main-thread Handler and Context. Each entry is announced with code 3 before
 * its path is removed, and then its MediaStore row is dropped for the video, audio and image
 * types. Code 1 signals the end once the list is done.
 */
package app.clean.scan;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.daldevel.clean.FileInfo;

import java.io.File;
import java.util.List;

public class DeleteThread extends Thread {
    public final List files;
    public final ScanManager manager;
    public final FileCallback callback;

    public DeleteThread(ScanManager manager, List files, FileCallback callback) {
        this.manager = manager;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.task == null) {
            manager.task = new GarbageTask(manager.context);
        }
        CacheScanner task = manager.task;
        task.callback = callback;
        // The raw list is cast element by element, so every item must be a FileInfo or the loop
        // throws ClassCastException.
        for (FileInfo file : (List<FileInfo>) files) {
            String path = file.getPath();
            // The deletion is reported before the file is touched, so onFileDeleted fires even
            // when the path no longer exists.
            Message message = Message.obtain();
            message.what = 3;
            message.obj = file;
            task.handler.sendMessage(message);
            File f = new File(path);
            if (f.exists()) {
                CacheScanner.deleteRecursively(f);
                ContentResolver resolver = task.context.getContentResolver();
                Uri uri = null;
                // 0: 视频, 1: 音频, 2: 图片
                switch (file.getFileType()) {
                    case 0:
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case 1:
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case 2:
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                }
                if (uri != null) {
                    // For example, an id of 42 gives the selection _id=42, which matches one row;
                    // the other file types skip this step and only lose the file.
                    String where = new StringBuilder(MediaStore.Files.FileColumns._ID + "=")
                            .append(file.getId())
                            .toString();

                    resolver.delete(uri, where, null);
                }
            }
        }
        // Sent after the loop whether or not any file existed, so onFinished always follows the
        // per-file reports.
        task.handler.sendEmptyMessage(1);
    }
}
