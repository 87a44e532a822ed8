package app.clean.scan;

/**
 * One row of the bundled clean database: a path, relative to external storage (rootPath +
 * filePath), that an app is known to leave behind, and what kind of garbage it is (TYPE_AD,
 * TYPE_CACHE, ...).
 */
public class FilePathInfo {
    /**
     * Every field is final and unchecked, so whatever the database row held, including null, is
     * kept as given.
     */
    public final String packageName;
    public final String appName;
    public final String garbageType;
    public final String garbageName;
    public final String filePath;
    public final String rootPath;

    public FilePathInfo(String packageName, String appName, String garbageType, String garbageName,
                        String filePath, String rootPath) {
        this.packageName = packageName;
        this.appName = appName;
        this.garbageType = garbageType;
        this.garbageName = garbageName;
        this.filePath = filePath;
        this.rootPath = rootPath;
    }
}
