/*
 * Styles a clickable text span as a bold link in the secondary_1 color, with a fixed size and no
 * underline; clicking it does nothing.
 */
package app.tasks;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.limelight.PcActivity;
import com.limelight.R;

public final class ColoredLinkSpan extends ClickableSpan {

    public final int textSize;
    public final PcActivity activity;

    public ColoredLinkSpan(PcActivity activity, int textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    @Override
    public final void onClick(final View widget) {
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        // The base class runs first, so the lines below override the color and underline it
        // applies.
        super.updateDrawState(ds);

        ds.setColor(activity.getColor(R.color.secondary_1));
        // TextPaint takes this size in pixels, not in scaled units.
        ds.setTextSize(textSize);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        ds.setUnderlineText(false);
    }

}
