/*
 * Stand-in for the camera picker library, which is not served here, and for the device camera
 * behind it. A request "takes" a photo at once: a solid-colour picture written as JPEG to the
 * cache dir, handed back as a file Uri.
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.Observable;

public class RxImagePicker {

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(Sources source) {
        return Observable.fromCallable(() -> {
            File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpeg");
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        });
    }

    /**
     * The stand-in camera answers at once, so no pick outlives the activity that asked: there is
     * never one to re-attach.
     */
    public Observable<Uri> getActiveSubscription() {
        return null;
    }
}
