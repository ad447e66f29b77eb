/*
 * Copies an app's APK to ApkExport/<app name>_<version>.apk under external storage and keeps a
 * newest-first export history as JSON in the "ae_export" preferences. The history is loaded once
 * in the singleton's constructor and saved whole after each export or delete. Readers get only the
 * records whose file still exists. The file path is rebuilt from the app's current name and
 * version, so exporting the same version twice writes to one file and leaves one record.
 */
package com.valtaza.apkextract.lib.model;

import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies an installed app's APK to the export folder on shared storage, and keeps a record of
 * each export across launches.
 */
public class AeExporter {
    private static final String KEY = "export_infos";
    private static AeExporter sInstance;

    private final List<AeExportInfo> mExportInfos;

    private AeExporter() {
        List<AeExportInfo> saved = GsonUtils.fromJson(SPUtils.getInstance("ae_export").getString(KEY, "[]"),
                GsonUtils.getListType(AeExportInfo.class));
        mExportInfos = saved != null ? saved : new ArrayList<>();
    }

    public static synchronized AeExporter getInstance() {
        if (sInstance == null) {
            sInstance = new AeExporter();
        }
        return sInstance;
    }

    public static String getExportRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "ApkExport").getAbsolutePath();
    }

    /**
     * Example: app "Notes" at version "2.1" gives "Notes_2.1.apk". A new version gets its own
     * file, while a re-export of the same version overwrites the old one.
     */
    public static String getExportFileName(String packageName) {
        return AppUtils.getAppName(packageName) + "_" + AppUtils.getAppVersionName(packageName) + ".apk";
    }

    private static String getExportFilePath(String packageName) {
        return new File(getExportRootDir(), getExportFileName(packageName)).getAbsolutePath();
    }

    public boolean isExportExist(String packageName) {
        return FileUtils.isFileExists(getExportFilePath(packageName));
    }

    /**
     * Copies the APK over any earlier export of the same name and records it.
     */
    public synchronized boolean export(String packageName) {
        String exportFilePath = getExportFilePath(packageName);
        // If the copy fails, the method returns before any record is created or saved.
        if (!FileUtils.copy(AppUtils.getAppPath(packageName), exportFilePath)) {
            return false;
        }
        AeExportInfo info = new AeExportInfo();
        info.appName = AppUtils.getAppName(packageName);
        info.packageName = packageName;
        info.versionName = AppUtils.getAppVersionName(packageName);
        info.exportFilePath = exportFilePath;
        // Any record for the same path is dropped before the new one is inserted at index 0, so a
        // re-export moves to the top instead of appearing twice.
        removeRecord(exportFilePath);
        mExportInfos.add(0, info);
        save();
        return true;
    }

    /**
     * The records whose file is still there, newest first; never null.
     */
    public synchronized List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> infos = new ArrayList<>();
        for (AeExportInfo info : mExportInfos) {
            // A file deleted outside the app hides its record here, but the record stays in the
            // stored history.
            if (FileUtils.isFileExists(info.exportFilePath)) {
                infos.add(info);
            }
        }
        return infos;
    }

    public synchronized void delExport(AeExportInfo info) {
        // Deletes the file, then every record with that path, then saves the shortened history.
        FileUtils.delete(info.exportFilePath);
        removeRecord(info.exportFilePath);
        save();
    }

    private void removeRecord(String exportFilePath) {
        // The loop walks backward so that removing index i does not shift the entries it has yet
        // to check.
        for (int i = mExportInfos.size() - 1; i >= 0; i--) {
            if (mExportInfos.get(i).exportFilePath.equals(exportFilePath)) {
                mExportInfos.remove(i);
            }
        }
    }

    private void save() {
        SPUtils.getInstance("ae_export").put(KEY, GsonUtils.toJson(mExportInfos));
    }
}
