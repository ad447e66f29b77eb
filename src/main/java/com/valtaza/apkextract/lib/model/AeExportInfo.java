package com.valtaza.apkextract.lib.model;

/**
 * One exported APK: the app it came from and the file it was written to.
 */
public class AeExportInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public String exportFilePath;
}
