/*
 * Supplies slider label text by delegating to the left or the right label formatter of
 * SeniorRockerLandFragment, with the stored fragment.
 */
package com.quavetro.platform.landscape.macro;

import com.google.android.material.slider.LabelFormatter;

public final class SeniorRockerValueFormatter implements LabelFormatter {
    // Selects the formatter that values are forwarded to.
    public final int type;
    public final SeniorRockerLandFragment fragment;

    public SeniorRockerValueFormatter(SeniorRockerLandFragment seniorRockerLandFragment, int i) {
        this.type = i;
        this.fragment = seniorRockerLandFragment;
    }

    /**
     * The slider calls this with the thumb value f and shows the returned string as the label.
     * Type 0 uses the left formatter, and any other value uses the right.
     */
    @Override
    public final String getFormattedValue(float f) {
        switch (this.type) {
            case 0:
                return SeniorRockerLandFragment.formatLeftLabel(this.fragment, f);
            default:
                return SeniorRockerLandFragment.formatRightLabel(this.fragment, f);
        }
    }
}
