/*
 * Supplies slider label text from SeniorTriggerLandFragment. Kind 0 formats through the
 * start-label handler and any other kind through the end-label handler, and the returned string is
 * used unchanged.
 */
package com.quavetro.platform.landscape.macro;

import com.google.android.material.slider.LabelFormatter;

/** One-line relay: slider label formatter delegating to a captured fragment method. */
public final class SliderFormatDispatcher implements LabelFormatter {
    public final int kind;
    public final SeniorTriggerLandFragment fragment;

    public SliderFormatDispatcher(SeniorTriggerLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (kind) {
            case 0: return SeniorTriggerLandFragment.formatStartLabel(this.fragment, value);
            default: return SeniorTriggerLandFragment.formatEndLabel(this.fragment, value);
        }
    }
}
