// Stand-in for the streaming client's USB controller driver service. It claims no USB device; its
// binder only keeps the listeners of the game that bound it.
package com.limelight.binding.input.driver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class UsbDriverService extends Service {
    /**
     * Told when the driver has started.
     */
    public interface UsbDriverStateListener {
        void onUsbDriverStarted();
    }

    public class UsbDriverBinder extends Binder {
        public Object listener;
        public UsbDriverStateListener stateListener;
        public boolean started;

        public void setListener(Object listener) {
            this.listener = listener;
        }

        public void setStateListener(UsbDriverStateListener stateListener) {
            this.stateListener = stateListener;
        }

        public void start() {
            started = true;
            if (stateListener != null) {
                stateListener.onUsbDriverStarted();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UsbDriverBinder();
    }
}
