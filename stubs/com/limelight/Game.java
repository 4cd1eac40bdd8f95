// Stand-in for the streaming client's stream screen. Nothing streams: it keeps the connection
// state the helper classes read and write.
package com.limelight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.limelight.binding.input.driver.UsbDriverService;

import app.dialogs.ProgressDialog;
import app.tasks.GameStartRunnable;

public class Game extends AppCompatActivity implements UsbDriverService.UsbDriverStateListener {
    /**
     * How the connection is doing: stopped once it ended, metric the latency or loss figure.
     */
    public static final class ConnectionStatus {
        public boolean stopped;
        public int metric;
    }

    public final ConnectionStatus connectionStatus = new ConnectionStatus();
    // The connection spinner, while it shows
    public ProgressDialog progressDialog;
    public TextView connectionWarningText;
    public int connectionWarningVisibility = View.GONE;
    public TextView messageText;
    public boolean warningHidden;
    public boolean connected;
    public boolean toggled;
    public boolean usbDriverServiceBound;
    public boolean usbDriverStarted;
    public Object usbDriverListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionWarningText = new TextView(this);
        connectionWarningText.setVisibility(connectionWarningVisibility);
        messageText = new TextView(this);
        setContentView(messageText);
    }

    /**
     * No stream takes the pointer, so the event is left unconsumed.
     */
    public boolean handleCapturedPointer(View view, MotionEvent event) {
        return false;
    }

    public void onConnected() {
        connectionStatus.stopped = false;
    }

    public void hideSystemUi(int delay) {
        handler.postDelayed(new GameStartRunnable(this, 1), delay);
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public void exit(boolean withError) {
        connectionStatus.stopped = true;
        connected = false;
        finish();
    }

    @Override
    public void onUsbDriverStarted() {
        usbDriverStarted = true;
    }
}
