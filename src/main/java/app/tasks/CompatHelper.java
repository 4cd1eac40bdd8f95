/*
 * Groups one-line static wrappers around newer platform APIs: game-state objects,
 * picture-in-picture title and subtitle, back-callback registration at overlay or default
 * priority, and turning off big-overlay docking for three screens.
 */
package app.tasks;

import android.app.GameState;
import android.app.PictureInPictureParams;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;

public abstract class CompatHelper {
    public static GameState newDefaultGameState() {
        // Both game-state factories pass false as the loading flag; this one also fixes the mode
        // to MODE_NONE.
        return new GameState(false, GameState.MODE_NONE);
    }

    public static GameState newGameState(int state) {
        return new GameState(false, state);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // Unchecked cast: an argument that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static void noOp() {}

    public static void setPipTitle(PictureInPictureParams.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher disp, OnBackInvokedCallback handler) {
        // The overlay priority makes this handler run before callbacks at the default
        // priority 0.
        disp.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, handler);
    }

    public static void undockAppViewOverlays(AppView view) {
        // False asks the system not to dock big overlays, such as expanded picture-in-picture,
        // against this screen.
        view.setShouldDockBigOverlays(false);
    }

    public static void undockPcActivityOverlays(PcActivity act) {
        act.setShouldDockBigOverlays(false);
    }

    public static void undockPcViewOverlays(PcView view) {
        view.setShouldDockBigOverlays(false);
    }

    public static void setPipSubtitle(PictureInPictureParams.Builder builder, CharSequence subtitle) {
        builder.setSubtitle(subtitle);
    }

    public static void registerDefaultBackCallback(OnBackInvokedDispatcher disp, OnBackInvokedCallback handler) {
        disp.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, handler);
    }
}
