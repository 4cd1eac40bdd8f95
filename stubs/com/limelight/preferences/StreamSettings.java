// Stand-in for the streaming client's stream settings screen: holds the settings fragment and the
// display cutout seen when the window was attached.
package com.limelight.preferences;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class StreamSettings extends Activity {
    public static DisplayCutout displayCutout;

    public static class SettingsFragment extends PreferenceFragment {
        // Whether the frame rate list ends with the display's native rate
        public boolean nativeFramerateShown;

        /**
         * Shows the chosen frame rate (and resolution, when given) as the summary of the frame
         * rate list.
         */
        public static void updateFramerateSettings(SettingsFragment fragment, SharedPreferences prefs, String resolution, String frameRate) {
            Preference fpsPref = fragment.findPreference("list_fps");
            if (fpsPref instanceof ListPreference) {
                String fps = frameRate != null ? frameRate : prefs.getString("list_fps", null);
                fpsPref.setSummary(resolution != null ? resolution + " " + fps : fps);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) {
            displayCutout = insets.getDisplayCutout();
        }
    }
}
