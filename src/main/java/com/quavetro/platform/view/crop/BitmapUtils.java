package com.quavetro.platform.view.crop;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves cropped images as PNG: through the media store (Android Q and later, into Pictures) or
 * straight to a file path, and finds a saved image's path by its display name.
 */
public class BitmapUtils {

    private final Context mContext;

    public BitmapUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Returns false when the image could not be saved; no media entry is left behind then.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public boolean saveBitmapInMedia(String fileName, Bitmap bitmap) {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        boolean saved = false;
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            if (outputStream != null) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            resolver.delete(uri, null, null);
        }
        return saved;
    }

    /**
     * Returns the file path of the newest image with this display name, or null when there is
     * none.
     */
    public String queryImageMedia(String fileName) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.DISPLAY_NAME + " = ?";
        String[] selectionArgs = new String[]{fileName};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    public void saveBitmapInSD(String filePath, Bitmap bitmap) {
        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
