/*
 * Reads installed apps through the application's PackageManager. One query lists the package names
 * of apps without FLAG_SYSTEM. The other shares an app's installed APK through the system chooser.
 */
package com.valtaza.apkextract.lib.model;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries on the installed apps.
 */
public class AeUtil {

    /**
     * Package names of the installed apps that are not system apps; never null.
     */
    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> packageNames = new ArrayList<>();
        List<PackageInfo> packages = Utils.getApp().getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Packages without application info are skipped. Updated system apps keep FLAG_SYSTEM,
            // so they are excluded as well.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(info.packageName);
            }
        }
        return packageNames;
    }

    /**
     * Opens the share sheet for the APK of an installed app.
     */
    public static void shareInstalledApk(String packageName) {
        // The APK's file path is turned into a content URI, and the intent grants the receiving
        // app read permission on it so it can open the file.
        Uri uri = UriUtils.file2Uri(new File(AppUtils.getAppPath(packageName)));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is added.
        Utils.getApp().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
