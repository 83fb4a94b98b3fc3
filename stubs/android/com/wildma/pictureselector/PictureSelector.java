/*
 * Stand-in for the wildma PictureSelector (com.wildma.pictureselector), a gallery and camera
 * picker: neither the gallery nor a camera is on this machine. The pick hands back a picture the
 * way the library does, as a result to the caller's onActivityResult with the request code,
 * RESULT_OK and a PictureBean under PICTURE_RESULT, on the main thread after the call returns.
 * The picture is a small image the stand-in writes to the cache folder, or the file a test has
 * named with setNextPicturePath for the next pick.
 */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PictureSelector {
    public static final int SELECT_REQUEST_CODE = 21;
    public static final String PICTURE_RESULT = "picture_result";

    private static volatile String nextPicturePath;

    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, null, requestCode);
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment.requireActivity(), fragment, requestCode);
    }

    /** For tests: the file that the next pick hands back, in place of a written image. */
    public static void setNextPicturePath(String path) {
        nextPicturePath = path;
    }

    /** Picks a picture; cropping, when asked for, keeps the picture whole here. */
    public void selectPicture(boolean cropEnabled) {
        String path = nextPicturePath;
        nextPicturePath = null;
        if (path == null) path = writePicture();
        Intent data = new Intent().putExtra(PICTURE_RESULT, new PictureBean(path));
        // This stub always delivers RESULT_OK with a picture and involves no real picking, whereas
        // with the real picker the user chooses and may back out with no picture.
        new Handler(Looper.getMainLooper()).post(() -> deliver(data));
    }

    /** A small image, one solid colour, in the cache folder. */
    private String writePicture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x4A, 0x90, 0xD9));
        try {
            File file = File.createTempFile("picture_", ".png", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the picture", e);
        }
    }

    @SuppressWarnings("deprecation")
    private void deliver(Intent data) {
        if (fragment != null) {
            // This stub calls the fragment directly, whereas the real picker's result reaches the
            // fragment through the system's activity-result routing.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            return;
        }
        try {
            // onActivityResult is protected: the system calls it, and so does this stand-in
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
