/*
 * Reacts when the user picks a new value in a list preference. If fragment.nativeFramerateShown is
 * set and the value equals the last entry value, it shows a warning dialog. In every case it then
 * passes the value to StreamSettings.SettingsFragment.updateFramerateSettings and accepts the
 * change.
 */
package com.limelight.preferences;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.limelight.R;

import app.dialogs.DialogUtils;

public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener
{
    public final StreamSettings.SettingsFragment fragment;

    public SettingsChangeListener(StreamSettings.SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // Both casts assume the listener is attached to a ListPreference with string values; any
        // other type throws ClassCastException here.
        final String newValue = (String) value;
        final ListPreference fpsPref = (ListPreference) preference;
        final CharSequence[] values = fpsPref.getEntryValues();

        // Warn when the native frame rate option (the last entry) is selected
        if (fragment.nativeFramerateShown && values[values.length - 1].toString().equals(value.toString())) {
            DialogUtils.displayDialog(fragment.getActivity(), fragment.getResources().getString(R.string.title_native_fps_dialog), fragment.getResources().getString(R.string.text_native_res_dialog), false);
        }
        StreamSettings.SettingsFragment.updateFramerateSettings(fragment, prefs, null, newValue);
        // Returning true lets the preference go on to store newValue.
        return true;
    }

}
