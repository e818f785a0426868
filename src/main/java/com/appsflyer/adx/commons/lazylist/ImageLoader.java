/*
 * Fetches images by URL on a two-thread pool, keeps each decoded bitmap in a map keyed by URL, and
 * sets the bitmap on the target view. A URL already kept is set at once on the calling thread;
 * otherwise the view is set later on the main thread.
 */
package com.appsflyer.adx.commons.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.appsflyer.adx.commons.LogUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images by URL (http, https or file, or file:///android_asset/ for the app's own assets)
 * off the main thread, keeps each one, and sets it on the main thread. A fetch that fails leaves
 * the view as it was.
 */
public class ImageLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static ImageLoader instance;
    private Context context;
    /**
     * Concurrent because the pool threads write it while callers read it.
     */
    private final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
    /**
     * Two threads, so at most two fetches run at once; more wait their turn.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        // The application context replaces the stored one on each call; it outlives any activity
        // that asked.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // A hit sets the image at once on the calling thread, which must be the main thread to
        // touch the view.
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = url.startsWith(ASSET_PREFIX)
                        ? context.getAssets().open(url.substring(ASSET_PREFIX.length())) : new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode; then nothing is kept
                    // and the view is left as it was.
                    if (bitmap != null) {
                        cache.put(url, bitmap);
                        // Views may only be changed on the main thread, so the bitmap is posted
                        // there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.log("Image not loaded: " + url + " " + e);
                }
            }
        });
    }
}
