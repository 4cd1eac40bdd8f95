/*
 * Forwards pointer events captured by a view to the activity that owns them, with kind choosing
 * the cast: 0 for Game, any other value for HostGameActivity.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.limelight.Game;
import com.limelight.HostGameActivity;

public final class CapturedPointerListener implements View.OnCapturedPointerListener {
	public final AppCompatActivity activity;
	public final int kind;

    	public CapturedPointerListener(AppCompatActivity activity, int kind) {
        	this.kind = kind;
        	this.activity = activity;
    	}

    	@Override
    	public final boolean onCapturedPointer(View view, MotionEvent event) {
        	switch (kind) {
            	case 0:
	    		// The activity's boolean goes back as whether the event was consumed; an activity
	    		// of the wrong class for kind fails here with ClassCastException.
	    		return ((Game)activity).handleCapturedPointer(view, event);
            	default:
       			return ((HostGameActivity)activity).handleCapturedPointer(view, event);
        	}
    	}
}
