/*
 * Connects a Game to the USB driver service once it is bound, and records in usbDriverServiceBound
 * whether the binding is live.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.limelight.Game;
import com.limelight.binding.input.driver.UsbDriverService;

public final class UsbServiceConnection implements ServiceConnection {
    public final Game game;

    public UsbServiceConnection(Game game) {
	this.game = game;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        UsbDriverService.UsbDriverBinder binder = (UsbDriverService.UsbDriverBinder) service;
            // Both listeners are set before start, so events raised as the driver starts reach the
            // game.
            binder.setListener(game.usbDriverListener);
            binder.setStateListener(game);
            binder.start();
            game.usbDriverServiceBound = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Android calls this when the connection to the service is lost, not on a normal unbind.
        game.usbDriverServiceBound = false;
    }
}
