/*
 * Collects files from a fixed set of folders under external storage and groups them by localized
 * category labels taken from resources. start first picks a subfolder whose name is exactly 32
 * characters long, then builds a map from each label to its folder paths, some of which sit under
 * that subfolder. It hands each folder to collectFiles, which reports every file as it is found
 * and adds it to that label's list. When all folders are done, the label-to-files map in
 * filesBySource is sent with code 0; a stop seen through running ends the scan before that.
 */
package app.clean.scan;

import android.content.Context;
import android.os.Environment;

import app.strings.StringHelper;

import com.daldevel.clean.FileInfo;
import com.daldevel.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WeChatCacheScanner extends CacheScanner {
    public HashMap<String, ArrayList<FileInfo>> filesBySource = new HashMap<>();

    public WeChatCacheScanner(Context context) {
        super(context);
    }

    @Override
    public void start(FileScanCallback listener) {
        this.listener = listener;
        String subPath = "";
        File microMsgDir = new File(Environment.getExternalStorageDirectory(), "/Tencent/MicroMsg/");
        if (microMsgDir.exists() && microMsgDir.isDirectory()) {
            // Only the first 32-character name returned by listFiles is used, and listFiles has no
            // defined order, so with several such folders the choice is not fixed. When none is
            // found, subPath stays empty, and "MicroMsg/" + "" + "/image" becomes
            // "MicroMsg//image", which java.io.File normalizes to "MicroMsg/image".
            File[] files = microMsgDir.listFiles(new Md5NameFilter(this));
            if (files != null && files.length >= 1) {
                File f = files[0];
                subPath = f.getName();
            }
        }
        // Each category label maps to the folders scanned for it. tmp is replaced by a new list
        // before each group, so no two groups share a list.
        HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
        ArrayList<String> tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/.tmp");
        tmp.add("/Tencent/MicroMsg/crash");
        tmp.add("/Tencent/MicroMsg/Cache");
        tmp.add("/Tencent/MicroMsg/CDNTemp");

        tmp.add("/Tencent/MicroMsg/CheckResUpdate");
        StringHelper.addFourItems(tmp,
                "/Tencent/MicroMsg/diskcache",
                "/Tencent/MicroMsg/FailMsgFileCache",
                "/Tencent/MicroMsg/handler",
                "/Tencent/MicroMsg/locallog");

        StringHelper.addFourItems(tmp,
                "/Tencent/MicroMsg/spltrace",
                "/Tencent/MicroMsg/sns_ad_landingpages",
                "/Tencent/MicroMsg/vusericon",
                "/Tencent/MicroMsg/wallet");
        tmp.add("/Tencent/MicroMsg/WebviewCache");
        tmp.add("/Tencent/MicroMsg/xlog");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/bizmsg");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/openapi");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/favorite");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/avatar");
        hashMap.put(context.getString(R.string.cleanlib_garbage_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/" + subPath + "/brandicon");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/image");
        tmp.add("/Tencent/MicroMsg/wxacache");
        hashMap.put(context.getString(R.string.cleanlib_cache_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/" + subPath + "/sns");
        hashMap.put(context.getString(R.string.cleanlib_sns_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/" + subPath + "/image2");
        tmp.add("/Tencent/MicroMsg/WeiXin");
        hashMap.put(context.getString(R.string.cleanlib_photos_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/" + subPath + "/voice2");
        hashMap.put(context.getString(R.string.cleanlib_audio_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/" + subPath + "/emoji");
        hashMap.put(context.getString(R.string.cleanlib_face_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Tencent/MicroMsg/Download");
        tmp.add("/Tencent/MicroMsg/game");
        tmp.add("/Tencent/MicroMsg/music");
        hashMap.put(context.getString(R.string.cleanlib_receiver_file), tmp);

        tmp = new ArrayList<String>();
        tmp.add("/Android/data/com.tencent.mm/files/VideoCache");
        tmp.add("/Tencent/MicroMsg/" + subPath + "/video");
        hashMap.put(context.getString(R.string.cleanlib_video_file), tmp);

        Set<String> strings = hashMap.keySet();
        Iterator<String> typeIterator = strings.iterator();
        while (typeIterator.hasNext()) {
            String type = typeIterator.next();
            ArrayList<FileInfo> list = new ArrayList<>();
            List<String> subs = hashMap.get(type);
            Iterator<String> subIterator = subs.iterator();
            while (subIterator.hasNext()) {
                String sub = subIterator.next();
                // Stopped scans end without reporting a result
                if (!running) {
                    return;
                }
                // Folders that do not exist are passed on anyway, because collectFiles checks
                // existence itself.
                File dir = new File(Environment.getExternalStorageDirectory() + sub);
                this.collectFiles(dir, type, list, 0);
            }
            // Every label gets an entry, holding an empty list when none of its folders has files.
            // put replaces any list left from an earlier start on this instance.
            filesBySource.put(type, list);
        }
        this.sendMessage(0, filesBySource);
    }

    // Descends at most three directory levels below the start folder
    public final void collectFiles(File dir, String type, ArrayList<FileInfo> list, int depth) {
        // Worked depth: a file at start/a/b/c/f.txt is found at depth 3, while nothing inside
        // start/a/b/c/d is read, because folders at depth 3 are not entered. Only the top call can
        // fail this depth test, since recursion stops at depth 3.
        if (dir.exists() && depth <= 3) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }

            for (File file : files) {
                if (file.isFile()) {
                    FileInfo info = new FileInfo();
                    info.setPath(file.getAbsolutePath());
                    info.setName(file.getName());
                    info.setSource(type);
                    info.setSize(file.length());
                    info.setUpdateTime(file.lastModified());
                    // Files under the received-files label are marked unselected, while other
                    // labels keep the selection FileInfo starts with. The match holds because type
                    // came from the same resource string.
                    if (context.getString(R.string.cleanlib_receiver_file).equals(type)) {
                        info.setSelect(false);
                    }

                    list.add(info);
                    // Each file is reported with code 2 as it is found, before its group is
                    // finished.
                    this.sendMessage(2, info);
                } else if (depth < 3) {
                    this.collectFiles(file, type, list, depth + 1);
                }
            }

        }
    }
}
