// Stand-in for the streaming client's host stream screen. Nothing streams: it keeps the state the
// helper classes read and write.
package com.limelight;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HostGameActivity extends AppCompatActivity {
    public static int instanceCount;

    /**
     * The views of the screen the helpers reach.
     */
    public static final class Binding {
        public TextView warningView;
    }

    public final Game.ConnectionStatus connectionStatus = new Game.ConnectionStatus();
    public final Binding binding = new Binding();
    public SharedPreferences prefs;
    public int connectionWarningVisibility = View.GONE;
    public boolean warningHidden;
    public boolean clearEnterAnimationRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        binding.warningView = new TextView(this);
        binding.warningView.setVisibility(connectionWarningVisibility);
        setContentView(binding.warningView);
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        super.onDestroy();
    }

    /**
     * No stream takes the pointer, so the event is left unconsumed.
     */
    public boolean handleCapturedPointer(View view, MotionEvent event) {
        return false;
    }
}
