package com.zenveria.seven.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;

/**
 * Process-wide in-memory bitmap cache plus a map of which pictures are being downloaded.
 */
public class BitmapCache {

    public  static volatile BitmapCache instance;
    public volatile LruCache<String, Bitmap> memoryCache;
    public volatile HashMap<String, Boolean> downloadStatus;

    public BitmapCache () {

        // Get max available VM memory, exceeding this amount will throw an Out Of Memory exception.
        // Stored it in a long as it could exceed the value of an Integer.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };

        downloadStatus = new HashMap<>();
    }

    public static BitmapCache getInstance () {
        // Locks on the class, so concurrent first calls still create only one instance.
        synchronized (BitmapCache.class) {
            if (instance == null) {
                instance = new BitmapCache();
            }
            return instance;
        }
    }

    public void addBitmapToMemoryCacheOrUpdate(String key, Bitmap bitmap, PhotoHandler.BitmapSize size) {
        synchronized (this) {
            if (key == null || bitmap == null || size == null) return;
            // Each size is stored under its own key, so small and large versions of one picture
            // don't replace each other.
            key = size.name() + "_" + key;
            if (getBitmapFromMemoryCache(key, size) != null) {
                this.memoryCache.remove(key);
            }
            this.memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemoryCache(String key, PhotoHandler.BitmapSize size) {
        synchronized (this) {
            if (key == null) {
                return null;
            }
            key = size.name() + "_" + key;
            return this.memoryCache.get(key);
        }
    }

    public boolean isDownloading(String profilePhotoFullId) {
        synchronized (this) {
            // A null id counts as already downloading, so callers skip starting a download for it.
            if (profilePhotoFullId == null) return true;
            Boolean donloading = this.downloadStatus.get(profilePhotoFullId);
            // Ids never marked are treated as not downloading.
            if (donloading == null) {
                donloading = false;
            }
            return donloading;
        }
    }

    public void setDownloading(String profilePhotoFullId, boolean inDownload) {
        synchronized (this) {
            if (profilePhotoFullId == null) return;
            downloadStatus.put(profilePhotoFullId, inDownload);
        }
    }
}
