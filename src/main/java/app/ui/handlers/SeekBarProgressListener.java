/*
 * Clamps and snaps a preference's seek bar and mirrors the accepted value into its text label.
 * Corrections go through setProgress, which calls back into this listener with the new value, so
 * the label is written only once the progress passes both checks.
 */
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
            String text;
            
            // With a divisor the value is shown with one decimal, so progress 25 and divisor 10
            // show 2.5. The null locale means no localization is applied.
            if (preference.divisor != 1) {
                
                Object[] args = {Float.valueOf((((float) ((progress + preference.stepSize - 1) / preference.stepSize * preference.stepSize)) / ((float) preference.divisor)))};
                text = String.format(null, "%.1f", args);
            } else {
                text = String.valueOf(progress);
            }
            
            TextView view = preference.valueText;
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            String suffix = preference.suffix;
            if (suffix != null) {
                // Suffixes longer than one character are separated by a space, and
                // single-character ones are appended directly.
                if (suffix.length() > 1) {
                    StringBuilder spacedBuilder = new StringBuilder();
                    spacedBuilder.append(text);
                    spacedBuilder.append(" ");
                    spacedBuilder.append(preference.suffix);
                    text = spacedBuilder.toString();
                } else {
                    text = builder.append(preference.suffix).toString();
                }
            }
            view.setText(text);
        }
       
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

     }

}
