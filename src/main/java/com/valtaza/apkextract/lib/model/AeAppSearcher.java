/*
 * Matches a keyword against the installed non-system apps on the single-thread pool and posts the
 * matches on the main thread. Every call takes a fresh id from a shared counter. The main-thread
 * step compares that id with the counter, so a slow earlier search cannot overwrite the result of
 * a newer one.
 */
package com.valtaza.apkextract.lib.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Finds installed non-system apps whose name or package contains a keyword, ignoring case. The
 * search runs off the main thread; only the latest search's result reaches the main thread.
 */
public class AeAppSearcher {
    private static AeAppSearcher sInstance;

    /**
     * Id of the most recently started search. It is incremented on the caller's thread and
     * compared on the main thread, hence atomic.
     */
    private final AtomicInteger mLatest = new AtomicInteger();

    public static synchronized AeAppSearcher getInstance() {
        if (sInstance == null) {
            sInstance = new AeAppSearcher();
        }
        return sInstance;
    }

    public void search(String keyword, SearchListener listener) {
        final int id = mLatest.incrementAndGet();
        ThreadUtils.getSinglePool().execute(() -> {
            // Both sides are lower-cased with the root locale, so the match does not depend on the
            // device language; for example, key "map" matches an app named "Maps".
            String key = keyword.toLowerCase(Locale.ROOT);
            List<String> result = new ArrayList<>();
            for (String packageName : AeUtil.getNoSystemInstalledPackageNames()) {
                if (packageName.toLowerCase(Locale.ROOT).contains(key)
                        || AppUtils.getAppName(packageName).toLowerCase(Locale.ROOT).contains(key)) {
                    result.add(packageName);
                }
            }
            ThreadUtils.runOnUiThread(() -> {
                // Example: searches 1 and 2 start close together; when search 1's result arrives,
                // mLatest is already 2, so that result is dropped.
                if (id == mLatest.get()) {
                    listener.onSearchResult(result);
                }
            });
        });
    }

    public interface SearchListener {
        void onSearchResult(List<String> packageNames);
    }
}
