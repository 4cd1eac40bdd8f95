/*
 * Adapts an RxJava observer to download callbacks and supplies the routines that copy a response
 * body to storage. onStart, fired on subscription, calls onDownStart; the single emitted value
 * goes to onDownSuccess and any error to onDownFail, while completion does nothing. The save
 * methods run inside the upstream map, so onDownProgress is called on whichever thread runs that
 * map, not necessarily the main thread.
 */
package com.quavetro.platform.http;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.quavetro.platform.GMacroApplication;

import io.reactivex.observers.DefaultObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class DownloadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onStart() {
        super.onStart();
        onDownStart();
    }

    @Override
    public void onNext(T t) {
        onDownSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownFail(e);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Streams the body into path/mFileName in 2048-byte chunks, creating missing directories, and
     * returns the written file; read or write failures propagate while close failures are only
     * printed.
     */
    public File saveFile(ResponseBody response, String path, String mFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // contentLength is -1 when the size is unknown, which the total > 0 check below turns
            // into no progress reports.
            long total = response.contentLength();
            is = response.byteStream();
            File dirs = new File(path);

            if (!dirs.exists()) {
                dirs.mkdirs();
            }

            File file = new File(dirs, mFileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    // sum * 100 is computed in long before dividing; with total 1,000,000 and sum
                    // 500,000 the percent is 50. It is reported after every chunk, even when
                    // unchanged.
                    int progress = (int) (sum * 100 / total);
                    onDownProgress(progress, total);
                }
                System.out.println("progress2:::" + sum);
            }
            fos.flush();
            // 下载完成
            return file;
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Android 10 and later: writes a new entry in the shared Downloads collection instead of a
     * file path. I/O errors are printed and thrown, so a failed copy reaches onDownFail.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public File saveToDownloads(ResponseBody response, String mFileName) throws IOException {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, mFileName);

        ContentResolver contentResolver = GMacroApplication.getInstance().getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

        byte[] buf = new byte[2048];
        InputStream inputStream = null;
        inputStream = response.byteStream();
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            long total = response.contentLength();
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            long sum = 0;
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                sum += len;
                bos.write(buf, 0, len);
                if (total > 0) {
                    int progress = (int) (sum * 100 / total);
                    onDownProgress(progress, total);
                }
            }
            // bos is not closed itself, so this flush is what moves its last buffered bytes, up to
            // 8 KB, into outputStream before try-with-resources closes that stream.
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Falls back to the content URI's path; the DATA query below replaces it with the
        // file-system path when the provider returns a non-null value.
        String path = uri.getPath();
        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
        }
        return new File(path);
    }

    /**
     * 开始下载
     */
    public abstract void onDownStart();

    /**
     * 下载成功
     */
    public abstract void onDownSuccess(T t);

    /**
     * 下载失败
     */
    public abstract void onDownFail(Throwable error);

    /**
     * current is a 0 to 100 percent and total the byte count from contentLength.
     */
    public abstract void onDownProgress(int current, long total);
}
