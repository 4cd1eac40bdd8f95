package app.ui.handlers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.limelight.preferences.SeekBarPreference;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarPreference preference;

    public SeekBarProgressListener(SeekBarPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       
        SeekBarPreference preference = this.preference;

        // Keep the progress at or above the minimum and snap it up to a multiple of the step size
        if (progress < preference.minValue) {
            seekBar.setProgress(preference.minValue);
        } else if (progress != (progress + preference.stepSize - 1) / preference.stepSize * preference.stepSize) {
            seekBar.setProgress((progress + preference.stepSize - 1) / preference.stepSize * preference.stepSize);
        } else {
            String str;
            
            if (preference.divisor != 1) {
                
                // Progress is already a step multiple here, so with divisor 10 a progress of 15
                // shows "1.5".
                Object[] args = {Float.valueOf((((float) ((progress + preference.stepSize - 1) / preference.stepSize * preference.stepSize)) / ((float) preference.divisor)))};
                // A null locale applies no localization, so the separator is always a dot.
                str = String.format(null, "%.1f", args);
            } else {
                str = String.valueOf(progress);
            }
            
            TextView view = preference.valueText;
            StringBuilder charSequence = new StringBuilder();
            charSequence.append(str);
            String str2 = preference.suffix;
            if (str2 != null) {
                // Suffixes longer than one character get a separating space, giving "15 ms" but
                // "15%".
                if (str2.length() > 1) {
                    StringBuilder charSequence2 = new StringBuilder();
                    charSequence2.append(str);
                    charSequence2.append(" ");
                    charSequence2.append(preference.suffix);
                    str = charSequence2.toString();
                } else {
                    str = charSequence.append(preference.suffix).toString();
                }
            }
            view.setText(str);
        }
       
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

     }

}
