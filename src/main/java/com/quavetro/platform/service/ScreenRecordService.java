/*
 * Records the screen and microphone to an MP4 in the public Movies folder while running as a
 * foreground service. onStartCommand posts the foreground notification and turns the consent
 * result in the intent into a MediaProjection. From there, initRecord, initRecorder and
 * createVirtualDisplay each call the next, ending in startRecord. The running flag, shared by all
 * these steps, blocks a second start and gates stopRecord, which tears down the recorder, display
 * and projection and notifies the keyboard service. The land flag, set from outside, swaps width
 * and height.
 */
package com.quavetro.platform.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.lifecycle.LifecycleService;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.mapper.view.NotificationView;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.ScreenUtil;

import java.io.File;
import java.io.IOException;

public class ScreenRecordService extends LifecycleService {
    /**
     * Registered on the projection in initRecord and unregistered in stopRecord. Its onStop only
     * calls the superclass.
     */
    private MediaProjection.Callback callback;
    private Context context;
    private MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    private MediaRecorder mediaRecorder;
    private NotificationView showView;
    private VirtualDisplay virtualDisplay;
    private String videoPath = "";
    /**
     * Read once when the service object is created. Landscape recording swaps these values rather
     * than reading the screen again.
     */
    private int width = ScreenUtil.getScreenWidth();
    private int height = ScreenUtil.getScreenHeight();
    private int dpi = ScreenUtil.getScreenDensityDpi();
    /**
     * True only between a successful mediaRecorder.start() and stopRecord, and both initRecord and
     * stopRecord check it.
     */
    private boolean running = false;
    private boolean land = false;

    public class ScreenRecordBinder extends Binder {
        public ScreenRecordService getScreenRecordService() {
            return ScreenRecordService.this;
        }

        public ScreenRecordBinder() {
        }
    }

    private void setFilePath() {
        // Creates the GameMacro_Video folder under the shared Movies directory if it is missing.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "GameMacro_Video");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Prefixing the current time in milliseconds gives each recording its own name of the form
        // <millis>game.mp4, so a new recording does not overwrite the last.
        this.videoPath = new File(file, System.currentTimeMillis() + "game.mp4").getAbsolutePath();
    }

    private void showNotificationMsg(String message) {
        // The view is created on demand if it does not exist yet, so any step can show a message.
        if (this.showView == null) {
            this.showView = new NotificationView(this.context);
        }
        this.showView.setText(message);
    }

    private void startRecord() {
        try {
            // The recorder must already be prepared and fed by the virtual display. If start
            // throws, running stays false and the user sees the start error text.
            this.mediaRecorder.start();
            this.running = true;
            GMacroApplication.instance.getKeyBoardService().setStartRecord();
            showNotificationMsg(getString(R.string.record_start));
        } catch (Exception e) {
            e.printStackTrace();
            showNotificationMsg(getString(R.string.record_start_error));
            this.running = false;
        }
    }

    public void createNotification() {
        String channelName = getString(R.string.record_service);
        String contentText = getString(R.string.record_screen);
        // Below Android O nothing is posted and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("record_channel", channelName, NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "record_channel").setContentTitle(channelName).setContentText(contentText).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher)).setSmallIcon(R.mipmap.icon_launcher).setCategory("service").build();
            // From Android Q the foreground type is declared as media projection, which the
            // platform expects of a service holding screen capture.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 996 is the notification id, and stopForeground(true) in onDestroy removes this
                // notification.
                startForeground(996, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(996, notification);
            }
        }
    }

    /**
     * The recorder's input surface exists only after prepare(), which is why this runs at the end
     * of initRecorder.
     */
    public void createVirtualDisplay() {
        try {
            // In landscape the display is created height by width so it matches the video size
            // given to the recorder in initRecorder.
            if (isLand()) {
                this.virtualDisplay = this.mediaProjection.createVirtualDisplay("VirtualScreen", this.height, this.width, this.dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.mediaRecorder.getSurface(), null, null);
            } else {
                this.virtualDisplay = this.mediaProjection.createVirtualDisplay("VirtualScreen", this.width, this.height, this.dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.mediaRecorder.getSurface(), null, null);
            }
            startRecord();
        } catch (Exception e) {
            e.printStackTrace();
            showNotificationMsg(getString(R.string.record_start_error));
        }
    }

    public void initRecord() {
        // Without a projection there is nothing to capture, and a running recording is left alone
        // so a repeated start command does not replace it.
        if (this.mediaProjection == null || this.running) {
            return;
        }
        this.callback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        };
        // With a null handler, the callback runs on the calling thread's looper.
        this.mediaProjection.registerCallback(this.callback, null);
        initRecorder();
    }

    public void initRecorder() {
        try {
            setFilePath();
            // MediaRecorder setters must follow this order: sources, then output format, then
            // encoders and video settings, then output file and prepare. Calling them out of order
            // throws IllegalStateException.
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The video encoder may only be set after the output format and before prepare, which
            // is why it is called here.
            setVideoEncoder();
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            if (isLand()) {
                this.mediaRecorder.setVideoSize(this.height, this.width);
            } else {
                this.mediaRecorder.setVideoSize(this.width, this.height);
            }
            this.mediaRecorder.setVideoFrameRate(60);
            // Bit rate is five bits per pixel per second: a 1080 by 2400 screen gives 1080 * 5 *
            // 2400 = 12,960,000 bits per second, in either orientation.
            this.mediaRecorder.setVideoEncodingBitRate(this.width * 5 * this.height);
            this.mediaRecorder.setOutputFile(this.videoPath);
            this.mediaRecorder.prepare();
            createVirtualDisplay();
        } catch (IOException e) {
            e.printStackTrace();
            showNotificationMsg(getString(R.string.record_start_error));
        }
    }

    public boolean isLand() {
        return this.land;
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return new ScreenRecordBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GMacroApplication.instance.setScreenRecordService(this);
        this.context = this;
        this.showView = new NotificationView(this.context);
    }

    @Override
    public void onDestroy() {
        // Stopping first saves the file and releases capture before the notification is removed
        // and the service ends.
        stopRecord();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process died brings no intent, so no consent to record with.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The foreground notification goes up before getMediaProjection, because on recent Android
        // versions a projection may only be obtained while a media projection foreground service
        // is running.
        createNotification();
        int resultCode = intent.getIntExtra("resultCode", -1);
        Intent data = intent.getParcelableExtra("data");
        this.mediaProjectionManager = (MediaProjectionManager) getSystemService("media_projection");
        setMediaProjection(this.mediaProjectionManager, resultCode, data);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public void setMediaProjection(MediaProjectionManager mediaProjectionManager, int resultCode, Intent data) {
        this.mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        initRecord();
    }

    public void setVideoEncoder() {
        if (this.mediaRecorder == null) {
            return;
        }
        // A format matching neither constant leaves the video encoder unset here.
        int recordFormat = AppUtil.getRecordFormat();
        if (recordFormat == Constants.FORMAT_HEVC) {
            this.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.HEVC);
        } else if (recordFormat == Constants.FORMAT_H) {
            this.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        }
    }

    public void stopRecord() {
        // Calling this when nothing is recording, for example from onDestroy after an earlier
        // stop, does nothing.
        if (!this.running) {
            return;
        }
        try {
            MediaRecorder mediaRecorder = this.mediaRecorder;
            if (mediaRecorder != null) {
                // stop() must come before release() so the MP4 is finalised, and each object is
                // nulled so a later call cannot touch it.
                mediaRecorder.stop();
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
            VirtualDisplay virtualDisplay = this.virtualDisplay;
            if (virtualDisplay != null) {
                virtualDisplay.release();
                this.virtualDisplay = null;
            }
            MediaProjection mediaProjection = this.mediaProjection;
            if (mediaProjection != null) {
                mediaProjection.stop();
                this.mediaProjection.unregisterCallback(this.callback);
                this.mediaProjection = null;
            }
            // Scanning the new file adds it to the media store so gallery apps can list it.
            MediaScannerConnection.scanFile(this.context, new String[]{this.videoPath}, null, null);
            showNotificationMsg(getString(R.string.record_video_save));
            GMacroApplication.instance.getKeyBoardService().setStopRecord();
            // running is cleared only after all teardown, so an exception partway through lands in
            // the catch below.
            this.running = false;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed stop (e.g. no data written yet) still frees the recorder, display and projection.
            if (this.mediaRecorder != null) {
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
            if (this.virtualDisplay != null) {
                this.virtualDisplay.release();
                this.virtualDisplay = null;
            }
            if (this.mediaProjection != null) {
                this.mediaProjection.stop();
                this.mediaProjection.unregisterCallback(this.callback);
                this.mediaProjection = null;
            }
            this.running = false;
            // The keyboard service is told recording stopped even though saving failed, and the
            // user sees the save error instead of the saved message.
            GMacroApplication.instance.getKeyBoardService().setStopRecord();
            showNotificationMsg(getString(R.string.record_save_error));
        }
    }
}
