/*
 * Shows a connection message from Game, chosen by kind: kinds 0 and 1 show it as a long toast, 2
 * writes it into messageText, and any other value puts it after the conn_starting text in the
 * progress dialog.
 */
package app.tasks;

import android.widget.Toast;

import com.google.common.util.concurrent.MultiTaskRunnable;
import com.limelight.Game;
import com.limelight.R;
import app.dialogs.ProgressDialog;

public final class GameMessageRunnable implements Runnable {
	public final Game game;
	public final String message;
	public final int kind;

	public GameMessageRunnable(Game game, String message, int kind) {
        	this.kind = kind;
		this.game = game;
		this.message = message;
	}

	@Override
	public final void run() {
        	switch (kind) {
            	case 0:
	        	Toast.makeText(game, message, Toast.LENGTH_LONG).show();
            		break;
		case 1:
			Toast.makeText(game, message, Toast.LENGTH_LONG).show();
			break;
		case 2:
			game.messageText.setText(message);
			break;
            	default:
                	// Update the connection spinner message
                	final ProgressDialog dialog = game.progressDialog;
                	// progressDialog is set to null once the spinner is dismissed, so a late
                	// message is dropped.
                	if (dialog != null) {
		   		// The local message hides the field, so the field is read through this.message.
		   		// For example, a message "x" becomes the conn_starting text, a space, then "x".
		   		String message = game.getResources().getString(R.string.conn_starting) + " " + this.message;
		   		MultiTaskRunnable runnable = new MultiTaskRunnable(dialog, 28, message, false);
				dialog.activity.runOnUiThread(runnable);
	    		}
		}
	}
}
