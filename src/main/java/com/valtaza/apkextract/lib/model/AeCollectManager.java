/*
 * Keeps collected package names in a list that is loaded once, as JSON, from the "ae_collect"
 * preferences and written back whole after each change. Every method is synchronized on the
 * singleton, so the in-memory list and its stored copy change together.
 */
package com.valtaza.apkextract.lib.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages the user collected, in the order they were added, kept across launches.
 */
public class AeCollectManager {
    private static final String KEY = "collect_package_names";
    private static AeCollectManager sInstance;

    private final List<String> mPackageNames;

    private AeCollectManager() {
        // A missing key reads as "[]", which gives an empty list; if the parser returns null, the
        // code falls back to an empty list as well.
        List<String> saved = GsonUtils.fromJson(SPUtils.getInstance("ae_collect").getString(KEY, "[]"),
                GsonUtils.getListType(String.class));
        mPackageNames = saved != null ? saved : new ArrayList<>();
    }

    public static synchronized AeCollectManager getInstance() {
        if (sInstance == null) {
            sInstance = new AeCollectManager();
        }
        return sInstance;
    }

    public synchronized boolean isPackageCollected(String packageName) {
        return mPackageNames.contains(packageName);
    }

    public synchronized void addPackageName(String packageName) {
        // Adding a name that is already present does nothing and skips the write, so the list
        // never holds duplicates.
        if (!mPackageNames.contains(packageName)) {
            mPackageNames.add(packageName);
            save();
        }
    }

    public synchronized void delPackageName(String packageName) {
        // The preferences are written only when a name was actually removed.
        if (mPackageNames.remove(packageName)) {
            save();
        }
    }

    /**
     * The collected packages that are still installed; never null.
     */
    public synchronized List<String> getCollectPackageNames() {
        List<String> installed = new ArrayList<>();
        for (String packageName : mPackageNames) {
            // Uninstalled packages are only filtered out of this copy. They stay in the stored
            // list, so they show again if the app is reinstalled.
            if (AppUtils.isAppInstalled(packageName)) {
                installed.add(packageName);
            }
        }
        return installed;
    }

    private void save() {
        SPUtils.getInstance("ae_collect").put(KEY, GsonUtils.toJson(mPackageNames));
    }
}
