// Stand-in for the streaming client's stream-view input callbacks (no registry serves the client); names are the ones the callers use.
package callbacks;

import android.view.KeyEvent;

/**
 * Implemented by the screen that takes the stream view's keys before the input method does; each
 * method returns whether it used the event.
 */
public interface InputCallbacks {
    boolean handleKeyUp(KeyEvent event);

    boolean handleKeyDown(KeyEvent event);
}
