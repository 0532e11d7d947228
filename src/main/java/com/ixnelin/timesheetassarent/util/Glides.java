/*
 * Wraps Glide image requests so that every asynchronous load uses the same disk caching. Overloads
 * accept a plain Context, a BaseFragment or a BaseActivity and pass it to Glide.with. Both the
 * load and noplcaceholder families route through attach. The noplcaceholder family additionally
 * turns off animation. loadSync instead blocks the calling thread until a Bitmap is ready.
 */
package com.ixnelin.timesheetassarent.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.fragment.BaseFragment;

import java.util.concurrent.ExecutionException;

/**
 * Used as glide wrapper when loading image
 */

public class Glides {

    public static DrawableRequestBuilder load(Context context, String path) {
        return attach(Glide.with(context).load(path));
    }

    public static DrawableRequestBuilder load(BaseFragment context, String path) {
        return attach(Glide.with(context).load(path));
    }

    public static DrawableRequestBuilder load(BaseActivity context, String path) {
        return attach(Glide.with(context).load(path));
    }

    public static DrawableRequestBuilder noplcaceholder(Context context, String path) {
        return attach(Glide.with(context).load(path), false);
    }

    public static DrawableRequestBuilder noplcaceholder(BaseFragment context, String path) {
        return attach(Glide.with(context).load(path), false);
    }

    public static DrawableRequestBuilder noplcaceholder(BaseActivity context, String path) {
        return attach(Glide.with(context).load(path), false);
    }

    /**
     * The load overloads use this, which keeps animation on.
     */
    private static DrawableRequestBuilder attach(DrawableTypeRequest request) {
        return attach(request, true);
    }

    /**
     * When placeholder is false, dontAnimate is added; both branches apply DiskCacheStrategy.ALL.
     */
    private static DrawableRequestBuilder attach(DrawableTypeRequest request, boolean placeholder) {
        return placeholder ? request
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                : request
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static Bitmap loadSync(Context context, String url) {
        return loadSync(context, url, -1, -1);
    }

    /**
     * Blocks until Glide finishes decoding. If the wait is interrupted or the load fails, the
     * stack trace is printed and null is returned, so callers must check for null.
     */
    public static Bitmap loadSync(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
