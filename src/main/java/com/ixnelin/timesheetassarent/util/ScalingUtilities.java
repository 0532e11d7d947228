package com.ixnelin.timesheetassarent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes and scales photos to fit a target size, keeping their aspect ratio.
 */
public class ScalingUtilities {

    /**
     * FIT: the whole picture fits inside the target width and height.
     */
    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the file subsampled to about the size that fits the target (BitmapFactory rounds the
     * sample size down to a power of two), so a big photo is never held in memory at full size.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(options.outWidth / dstWidth, options.outHeight / dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap down or up until it just fits inside dstWidth x dstHeight.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        float ratio = Math.min((float) dstWidth / unscaledBitmap.getWidth(), (float) dstHeight / unscaledBitmap.getHeight());
        return Bitmap.createScaledBitmap(unscaledBitmap,
                Math.round(unscaledBitmap.getWidth() * ratio),
                Math.round(unscaledBitmap.getHeight() * ratio), true);
    }
}
