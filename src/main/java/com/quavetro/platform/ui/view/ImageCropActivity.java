/*
 * Crops an image into a square and returns the saved file's path. init loads the image behind the
 * intent's data Uri into the clip layout. Confirming clips a bitmap, saves it as a timestamped
 * PNG, records its parent directory with AppUtil.setImageDir and returns the path under "path".
 * From Android Q onward the file is saved through BitmapUtils' media save and its path is looked
 * up by name; on older versions it is written under the root given by getLocalPath.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.quavetro.platform.databinding.ActivityImageCropBinding;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.view.crop.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCropActivity extends BaseActivity {
    private ActivityImageCropBinding binding = null;
    private String tempCropFilePath;
    /**
     * Held only so recycle can free it; null after recycling.
     */
    private Bitmap bitmap;

    private void init() {
        Intent intent = getIntent();
        if (intent == null) return;
        Uri uri = intent.getData();
        // Without a Uri the buttons get no listeners, so neither confirm nor cancel responds.
        if (uri == null) return;

        binding.clipImageLayout.setVerticalPadding(100);
        // Equal proportions make the clip area square.
        binding.clipImageLayout.setProportion(5, 5);

        try (InputStream input = getContentResolver().openInputStream(uri)) {
            Drawable drawable = Drawable.createFromStream(input, null);
            binding.clipImageLayout.setImageDrawable(drawable);
        } catch (IOException ignored) {}

        binding.ivCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.ivConfirm.setOnClickListener(view -> onConfirmClicked(view));
    }

    private void onConfirmClicked(View view) {
        bitmap = binding.clipImageLayout.clip();
        BitmapUtils bitmapUtils = new BitmapUtils(getApplicationContext());
        if (bitmap != null) {
            String fileName = getFileName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A failed media save leaves the screen open with no result set.
                if (!bitmapUtils.saveBitmapInMedia(fileName, bitmap)) return;
                tempCropFilePath = bitmapUtils.queryImageMedia(fileName);

            } else {
                bitmapUtils.saveBitmapInSD(fileName, bitmap);
                tempCropFilePath = fileName;
            }
            // Keeps everything before the last slash, e.g. "/dir/sub/x.png" gives "/dir/sub".
            String path = tempCropFilePath.substring(0, tempCropFilePath.lastIndexOf("/"));
            AppUtil.setImageDir(path);
            Intent intent = new Intent();
            intent.putExtra("path", tempCropFilePath);
            setResult(RESULT_OK, intent);
            finish();
            // The bitmap is no longer needed once the file is written and its path is in the
            // result intent.
            recycle();
        }
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * The name is the current time as yyyyMMdd_HHmmss plus ".png"; from Q only the bare name is
     * returned, otherwise it is prefixed with getLocalPath.
     */
    public String getFileName() {
        String dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return dateFormat + ".png";
        }
        return getLocalPath() + dateFormat + ".png";
    }

    public String getLocalPath() {
        // Falls back to the app cache only when external storage is both not mounted and
        // removable; otherwise the external storage root is used.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return getCacheDir().getPath() + File.separator;
        } else {
            return Environment.getExternalStorageDirectory().getPath() + File.separator;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        init();
    }

    @Override
    public void onDestroy() {
        recycle();
        super.onDestroy();
    }

    /**
     * The null and isRecycled checks make a second call, such as from onDestroy after confirm, do
     * nothing.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }
}
