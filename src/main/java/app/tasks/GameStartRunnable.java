/*
 * Runs UI steps for a Game session, chosen by kind. Kind 0 finishes connecting: it drops the
 * spinner, marks the session connected, schedules a follow-up, keeps the screen on and enters game
 * mode. Kind 1 sets system UI flags by window mode, and any other value flips the toggled state.
 */
package app.tasks;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import app.util.AppUtils;
import com.limelight.Game;

public final class GameStartRunnable implements Runnable {
    public final Game game;
    public final int kind;

    public GameStartRunnable(Game game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
	switch (kind) {
            case 0:
                if (game.progressDialog != null) {
		    // Stop the connection spinner
	            game.progressDialog.dismiss();
	            // Clearing the field after dismissing tells other code, such as the spinner
	            // message update, that the spinner is gone.
	            game.progressDialog = null;
                }

		game.connected = true;
		game.onConnected();

                // The no-argument Handler binds to the calling thread's Looper, so this case must
                // run on a thread that has one, such as the UI thread. DispatchRunnable kind 3
                // runs 500 ms later.
                final Handler handler = new Handler();
	        handler.postDelayed(new DispatchRunnable(this, 3), 500 /* ms */);

		// Keep the screen on while streaming
                game.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                AppUtils.setGameMode(game, true, false);
                game.hideSystemUi(1000 /* Delay */);
                break;
            case 1:
                if (game.isInMultiWindowMode()) {
                    game.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    game.getWindow().getDecorView().setSystemUiVisibility(5894);
                }
                break;
            default:
	     	// Each run inverts the current value, so two runs restore it.
	     	game.setToggled(!game.toggled);
        }
    }
}
