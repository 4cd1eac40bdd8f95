package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.view.BothSeekBarLandView;

public final class SeniorTriggerLandRangeListener implements BothSeekBarLandView.onRangeListener {
    public final int index;
    public final OSeniorTriggerLandFragment fragment;

    public SeniorTriggerLandRangeListener(OSeniorTriggerLandFragment oSeniorTriggerLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorTriggerLandFragment;
    }

    @Override // com.quavetro.platform.view.BothSeekBarLandView.onRangeListener
    public final void onRange(float f, float f2) {
        switch (this.index) {
            case 0:
                OSeniorTriggerLandFragment.onLeftRangeChanged(this.fragment, f, f2);
                return;
            default:
                OSeniorTriggerLandFragment.onRightRangeChanged(this.fragment, f, f2);
                return;
        }
    }
}
