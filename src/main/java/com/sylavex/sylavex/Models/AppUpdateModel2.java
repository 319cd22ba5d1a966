/*
 * Describes one app release: a numeric id and version code, the version name, file path and name,
 * date, title, changelog, file size and two forcing indicators, each with a plain getter and
 * setter.
 */
package com.sylavex.sylavex.Models;

public class AppUpdateModel2 {
    private int id;
    /**
     * versioncode is an int and compares numerically, so 12 is above 9. versionName is a string,
     * and compared as strings "10" sorts before "9".
     */
    private int versioncode;
    private String versionName;
    private String path;
    private String name;
    private String date;
    /**
     * forced is a boolean while forceAll is a string; they are read through isForced and
     * getForceAll, and nothing here derives one from the other.
     */
    private boolean forced;
    private String changelog;
    private String forceAll;
    private String title;
    /**
     * fileSize is a string, so this class implies no unit for it.
     */
    private String fileSize;

    public int getId() {
        return id;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isForced() {
        return forced;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getForceAll() {
        return forceAll;
    }

    public String getTitle() {
        return title;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setForceAll(String forceAll) {
        this.forceAll = forceAll;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
