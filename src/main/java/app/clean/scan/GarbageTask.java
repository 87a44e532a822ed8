/*
 * Collects reclaimable files into seven lists and reports each find, then the whole grouped map,
 * through the inherited main-thread Handler. start runs its stages in order. It copies a bundled
 * SQLite database of known app paths into private storage and lists the existing paths whose
 * package is no longer installed. It then walks each cache folder under Android/data, tries a
 * batch of generated memory entries at most once per ten minutes, and walks external storage to
 * depth 5, sorting empty, APK, log and temp files. Each stage checks running and ends early once
 * it is cleared.
 */
package app.clean.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;

import app.io.FileUtils;
import com.daldevel.clean.FileInfo;
import com.daldevel.clean.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class GarbageTask extends CacheScanner {

    public ArrayList<FileInfo> emptyFiles = new ArrayList<>();
    public ArrayList<FileInfo> apkFiles = new ArrayList<>();
    public ArrayList<FileInfo> logFiles = new ArrayList<>();
    public ArrayList<FileInfo> tmpFiles = new ArrayList<>();
    public ArrayList<FileInfo> uninstallFiles = new ArrayList<>();//卸载残留
    public ArrayList<FileInfo> cacheFiles = new ArrayList<>();
    public ArrayList<FileInfo> memoryFiles = new ArrayList<>();

    /**
     * Keyed by localized category labels, and each value is the live list field, so a later start
     * empties lists that a listener already received.
     */
    public HashMap<String, ArrayList<FileInfo>> resultMap = new HashMap<>();

    /**
     * Holds only the time of the last completed memory pass, under fake_time.
     */
    public final SharedPreferences prefs;

    public GarbageTask(Context context) {
        super(context);
        prefs = context.getSharedPreferences("GarbageCleaner", Context.MODE_PRIVATE);
    }

    @Override
    public void start(FileScanCallback listener) {
        this.listener = listener;
        uninstallFiles.clear();
        apkFiles.clear();
        emptyFiles.clear();
        logFiles.clear();
        tmpFiles.clear();
        cacheFiles.clear();
        memoryFiles.clear();
        final String DB_NAME = "zenronix_clean_db.db";
        SQLiteDatabase db = null;
        try {
            // The copy must finish before openOrCreateDatabase, which opens the file at dbFile. An
            // IOException or SQLException from either step leaves db null.
            InputStream stream = context.getAssets().open(DB_NAME);
            File dbFile = new File(context.getFilesDir(), DB_NAME);
            FileUtils.copyToFile(dbFile, stream);
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } catch (IOException | SQLException e) {
            e.printStackTrace();
        }
        //查询垃圾周期表的信息
        List<FilePathInfo> pathInfos = new ArrayList<>();
        // Without the database the scan goes on with no leftover entries.
        Cursor cursor = db == null ? null : db.rawQuery("select packageName,appName,garbagetype,garbageName,filePath,rootPath from com_zenronix_clean_entity_FilePathInfoClean", null);
        while (cursor != null && cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            String appName = cursor.getString(cursor.getColumnIndex("appName"));
            String garbageType = cursor.getString(cursor.getColumnIndex("garbagetype"));
            String garbageName = cursor.getString(cursor.getColumnIndex("garbageName"));
            String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            String rootPath = cursor.getString(cursor.getColumnIndex("rootPath"));
            pathInfos.add(new FilePathInfo(packageName, appName, garbageType, garbageName, filePath, rootPath));
        }
        if (cursor != null) cursor.close();
        // All rows are read and the cursor closed before any file checks, so this loop walks a
        // plain list.
        for (FilePathInfo pathInfo : pathInfos) {
            if (!running) break;
            // The three parts are joined as strings with no separator added, so any slash must
            // come from the stored rootPath and filePath values.
            String path = Environment.getExternalStorageDirectory() + pathInfo.rootPath + pathInfo.filePath;
            File file = new File(path);
            if (file.exists()) {
                FileInfo cleanFileUninstall = new FileInfo();
                String packageName = pathInfo.packageName;
                try {
                    // An app that is still installed has left nothing behind, so its path is
                    // skipped; only a failed lookup lets the path through.
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                    continue;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Throwable ignored) {
                }
                cleanFileUninstall.setBelongTo(pathInfo.appName);
                cleanFileUninstall.setPackageName(pathInfo.packageName);
                cleanFileUninstall.setName(pathInfo.garbageName);
                cleanFileUninstall.setPath(path);
                cleanFileUninstall.setSize(file.length());
                cleanFileUninstall.setSource(pathInfo.appName);
                cleanFileUninstall.setUpdateTime(file.lastModified());
                // Only TYPE_AD and TYPE_CACHE set a type, 8 and 9; any other value keeps
                // FileInfo's default.
                switch (pathInfo.garbageType) {
                    //TYPE_AD
                    case "TYPE_AD":
                        cleanFileUninstall.setFileType(8);
                        break;
                    //TYPE_CACHE
                    case "TYPE_CACHE":
                        cleanFileUninstall.setFileType(9);
                        break;
                }
                uninstallFiles.add(cleanFileUninstall);
                sendMessage(2, cleanFileUninstall);
            }
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        //清理sd/Android/data/下应用缓存
        // Only each app's cache folder is cache; its other folders hold the app's data.
        File[] appDirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        // listFiles returns null when Android/data can't be listed, which skips this stage.
        if (appDirs != null) {
            for (File appDir : appDirs) {
                scanCacheDir(new File(appDir, "cache"));
            }
        }

        // The default of -1 makes the first run always pass. The window is 10 × 60 × 1000 = 600000
        // ms, so a start 599999 ms after the last saved pass skips the stage.
        long lastTime = prefs.getLong("fake_time", -1);
        if (System.currentTimeMillis() - lastTime >= 10 * 60 * 1000) {
            //模拟内存缓存的文件
            Random random = new Random();
            // 50–69 entries are generated, each sized 10, 11 or 12 MiB. For example, 11 × 1024 ×
            // 1024 = 11534336 bytes. An entry is reported only if its file exists.
            int count = 50 + random.nextInt(20);
            // i lives outside the loop so the check after it can tell a full run from one broken
            // by a stop; continue still advances i.
            int i = 0;
            for (; i < count; i++) {
                if (!running) break;
                FileInfo memory = new FileInfo();
                memory.setUpdateTime(System.currentTimeMillis());
                memory.setSize((random.nextInt(3) + 10) * 1024 * 1024);
                memory.setName(UUID.randomUUID().toString());
                memory.setPath("/sdcard/" + memory.getName());
                if (!new File(memory.getPath()).exists()) continue;
                memory.setSource(context.getString(R.string.memory_speed));
                memory.setFileType(7);
                memoryFiles.add(memory);
                sendMessage(2, memory);
                // Pauses 0 to 99 ms after each reported entry.
                SystemClock.sleep(random.nextInt(100));
            }
            // The time is saved only when every iteration ran, so a pass cut short by a stop is
            // tried again on the next start.
            if (i >= count) {
                prefs.edit().putLong("fake_time", System.currentTimeMillis()).apply();
            }
        }

        scanStorage(Environment.getExternalStorageDirectory().getAbsoluteFile(), 0);
        // The keys are localized labels, so their text follows the device locale.
        resultMap.put(context.getString(R.string.cleanlib_uninstall_left), uninstallFiles);
        resultMap.put(context.getString(R.string.cleanlib_unuseful_apk), apkFiles);
        resultMap.put(context.getString(R.string.cleanlib_empty_file), emptyFiles);
        resultMap.put(context.getString(R.string.cleanlib_log_file), logFiles);
        resultMap.put(context.getString(R.string.cleanlib_tmp_file), tmpFiles);
        resultMap.put(context.getString(R.string.cleanlib_cache_file), cacheFiles);
        resultMap.put(context.getString(R.string.memory_speed), memoryFiles);

        // Sent even after a stop, and it then carries whatever the stages gathered before running
        // was cleared.
        sendMessage(0, resultMap);
    }

    /**
     * Recursively lists every file under a cache folder as a cache entry of type 7, with no depth
     * limit. Each subfolder gets a size-0 progress entry before the method descends into it. A
     * stop returns from the current level, and each caller level returns at its next check.
     */
    public final void scanCacheDir(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) return;
            for (File f : files) {
                if (!running) {
                    return;
                }
                if (f.isFile()) {
                    FileInfo cacheFile = new FileInfo();
                    cacheFile.setUpdateTime(f.lastModified());
                    cacheFile.setSize(f.length());
                    cacheFile.setName(f.getName());
                    cacheFile.setPath(f.getPath());
                    cacheFile.setSource(context.getString(R.string.cleanlib_cache_file));
                    cacheFile.setFileType(7);
                    cacheFiles.add(cacheFile);
                    sendMessage(2, cacheFile);
                } else {
                    addFileEntry(f);
                    scanCacheDir(f);
                }
            }
        }
    }

    /**
     * Walks dir to depth 5 and sorts each file by emptiness and suffix. Directories, and non-empty
     * files without a target suffix, are only reported as progress through addFileEntry. For
     * example, a directory found at depth 5 gets an entry but is not entered, since recursion
     * needs depth < 5, so levels 0 to 5 are listed.
     */
    public final void scanStorage(File dir, int depth) {
        if (dir == null) return;
        if (!dir.exists() || depth > 5) return;
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File file : list) {
            if (!running) break;
            if (!file.isFile()) {
                addFileEntry(file);
                if (depth < 5) {
                    scanStorage(file, depth + 1);
                }
                continue;
            }
            String name = file.getName();
            if (file.length() > 0 && !name.endsWith(".apk") && !name.endsWith(".log")
                    && !name.endsWith(".tmp") && !name.endsWith(".temp")) {
                //非空文件，且不是apk、日志文件或临时文件
                addFileEntry(file);
                continue;
            }
            FileInfo uselessFile = new FileInfo();
            uselessFile.setUpdateTime(file.lastModified());
            uselessFile.setSize(file.length());
            uselessFile.setName(file.getName());
            uselessFile.setPath(file.getPath());
            // Emptiness is tested first, so an empty a.apk or a.log lands in emptyFiles rather
            // than its suffix group. Empty files are listed with size 1 in place of their length
            // of 0.
            if (file.length() <= 0L) {
                uselessFile.setSource(context.getString(R.string.cleanlib_empty_file));
                uselessFile.setFileType(10);
                uselessFile.setSize(1L);
                emptyFiles.add(uselessFile);
            } else if (name.endsWith(".apk")) {
                uselessFile.setSource(context.getString(R.string.cleanlib_unuseful_apk));
                uselessFile.setFileType(4);
                // The archive is parsed twice, once for the label and once for the package name,
                // and either value is null when it can't be parsed.
                uselessFile.setAppName(getApkName(context, file.getAbsolutePath()));
                uselessFile.setPackageName(getApkPkg(context, file.getAbsolutePath()));
                apkFiles.add(uselessFile);
            } else if (name.endsWith(".log")) {
                uselessFile.setSource(context.getString(R.string.cleanlib_log_file));
                uselessFile.setFileType(6);
                logFiles.add(uselessFile);
            } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                uselessFile.setSource(context.getString(R.string.cleanlib_tmp_file));
                uselessFile.setFileType(5);
                tmpFiles.add(uselessFile);
            } else if (name.endsWith("download") || name.endsWith("splash")
                    || name.endsWith("remind") || name.endsWith("cache")) {
                uselessFile.setSource(context.getString(R.string.cleanlib_cache_file));
                uselessFile.setFileType(7);
                cacheFiles.add(uselessFile);
            }
            sendMessage(2, uselessFile);
        }
    }

    /**
     * Reports progress for a path with size 0 without adding it to any list, so such entries never
     * appear in resultMap.
     */
    public final void addFileEntry(File file) {
        FileInfo entry = new FileInfo();
        entry.setPath(file.getPath());
        entry.setSize(0);
        sendMessage(2, entry);
    }

    /**
     * Reads the label of an uninstalled APK: pointing sourceDir and publicSourceDir at the archive
     * lets loadLabel read its resources from the file itself. Returns null when the archive can't
     * be parsed.
     */
    private String getApkName(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = filePath;
            app.publicSourceDir = filePath;
            return app.loadLabel(pm).toString();
        }
        return null;
    }

    /**
     * Returns the package name declared in the archive, or null when it can't be parsed.
     */
    private String getApkPkg(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = filePath;
            app.publicSourceDir = filePath;
            return app.packageName;
        }
        return null;
    }
}
