/*
 * Lists images from MediaStore's external images table, sending each one as it is found and then a
 * two-group map through the inherited Handler. Rows whose path contains DCIM, 相机 or Camera go to
 * photos, and all others go to imgCaches. Each entry carries its MediaStore id and file type 2,
 * which DeleteThread uses to drop the matching row. The lists are cleared at each start and reused
 * in resultMap.
 */
package app.clean.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.daldevel.clean.FileInfo;
import com.daldevel.clean.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageScanTask extends CacheScanner {

    public ArrayList<FileInfo> photos = new ArrayList<FileInfo>();
    public ArrayList<FileInfo> imgCaches = new ArrayList<FileInfo>();

    public HashMap<String, ArrayList<FileInfo>> resultMap = new HashMap<String, ArrayList<FileInfo>>();

    public ImageScanTask(Context context) {
        super(context);
    }

    @Override
    public void start(FileScanCallback listener) {
        this.listener = listener;
        photos.clear();
        imgCaches.clear();
        ContentResolver resolver = context.getContentResolver();
        // Sorted by bucket display name, so images arrive grouped by folder; the null projection
        // returns every column.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // A row without a file path names no file to clean.
                if (path == null) continue;
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                long updateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                FileInfo image = new FileInfo();
                image.setUpdateTime(updateTime);
                image.setSize(size);
                image.setName(name);
                image.setPath(path);
                image.setId(id);
                image.setFileType(2);
                // The match is case-sensitive, so a path such as /sdcard/dcim/a.jpg contains none
                // of the three and goes to imgCaches.
                if (path.contains("DCIM") || path.contains("相机") || path.contains("Camera")) {
                    photos.add(image);
                } else {
                    imgCaches.add(image);
                }
                sendMessage(2, image);
            }
            cursor.close();
        }

        // Reached with both lists empty when the cursor is null. running is not read in this scan,
        // so a stop does not cut it short.
        resultMap.put(context.getString(R.string.cleanlib_photos_file), photos);
        resultMap.put(context.getString(R.string.cleanlib_img_caches_file), imgCaches);

        sendMessage(0, resultMap);
    }
}
