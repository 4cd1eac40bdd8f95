// Stand-in for the streaming client's seek bar preference: a dialog with the value text above a
// seek bar; the helper listener snaps the value and writes the text.
package com.limelight.preferences;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.handlers.SeekBarProgressListener;

public class SeekBarPreference extends DialogPreference {
    public int minValue;
    public int stepSize;
    public int divisor;
    public String suffix;
    public TextView valueText;
    private SeekBar seekBar;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = attrs != null ? attrs.getAttributeIntValue(null, "min", 0) : 0;
        stepSize = attrs != null ? attrs.getAttributeIntValue(null, "step", 1) : 1;
        divisor = attrs != null ? attrs.getAttributeIntValue(null, "divisor", 1) : 1;
        suffix = attrs != null ? attrs.getAttributeValue(null, "text") : null;
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        valueText = new TextView(getContext());
        seekBar = new SeekBar(getContext());
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        layout.addView(valueText);
        layout.addView(seekBar);
        seekBar.setProgress(getPersistedInt(minValue));
        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            persistInt(seekBar.getProgress());
        }
    }
}
