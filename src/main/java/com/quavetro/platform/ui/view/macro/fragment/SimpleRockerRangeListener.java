/*
 * Passes the start and end values of a BothSeekBarView range change to the left or right range
 * handler of SimpleRockerFragment, as chosen by type.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import com.quavetro.platform.view.BothSeekBarView;

public final class SimpleRockerRangeListener implements BothSeekBarView.onRangeListener {
        public final SimpleRockerFragment fragment;
        public final int type;
    
        public SimpleRockerRangeListener(SimpleRockerFragment fragment, int type) {
            this.fragment = fragment;
            this.type = type;
        }
    
        @Override
        public final void onRange(float start, float end) {
            if (type == 0) {
                SimpleRockerFragment.onLeftRangeChanged(fragment, start, end);
            } else {
                // Any type other than 0 goes to the right handler, with start and end passed
                // unchanged.
                SimpleRockerFragment.onRightRangeChanged(fragment, start, end);
            }
        }
    }
