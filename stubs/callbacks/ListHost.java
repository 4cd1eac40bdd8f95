// Stand-in for the streaming client's adapter-fragment callbacks (no registry serves the client); names are the ones the callers use.
package callbacks;

import android.widget.AbsListView;

/**
 * Implemented by an activity that hosts an AdapterFragment: it names the fragment's layout and
 * takes the list view found in it.
 */
public interface ListHost {
    int getLayoutId();

    void receiveListView(AbsListView listView);
}
