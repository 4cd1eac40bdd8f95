/*
 * Adapts a BothSeekBarView range callback to OSeniorRockerFragment. It forwards min and max
 * unchanged, as floats without rounding, to the left rocker handler when classId is 0 and to the
 * right one for any other id.
 */
package com.quavetro.platform.original.portrait.view;

import com.quavetro.platform.view.BothSeekBarView;

public final class SeniorRockerRangeListener implements BothSeekBarView.onRangeListener {
    public final int classId;
    public final OSeniorRockerFragment fragment;

    public SeniorRockerRangeListener(OSeniorRockerFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onRange(float min, float max) {
        switch (this.classId) {
            case 0:
                OSeniorRockerFragment.onLeftRockerRangeChanged(this.fragment, min, max);
                return;
            default:
                OSeniorRockerFragment.onRightRockerRangeChanged(this.fragment, min, max);
                return;
        }
    }
}
