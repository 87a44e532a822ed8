package com.daldevel.clean;

import java.io.Serializable;

/**
 * One file found by a scan; scans group them by category. File types: 0 video, 1 audio, 2 image,
 * 4 apk, 5 tmp, 6 log, 7 cache, 8 ad leftover, 9 app cache leftover, 10 empty file. A new entry is
 * selected for cleaning until a screen or scanner says otherwise.
 */
public class FileInfo implements Serializable {
    /**
     * Serializable so that lists of these can travel as an intent extra, as garbageList does; any
     * new field must be serializable too.
     */
    private String path;
    private String name;
    private String source;
    private String belongTo;
    private String appName;
    private String packageName;
    private long size;
    private long updateTime;
    private long id;
    private int fileType;
    /**
     * New entries start selected, so the detail screens count them in the clean size until
     * unticked.
     */
    private boolean select = true;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
