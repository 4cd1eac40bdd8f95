/*
 * Forwards a compound button's checked changes to one of four static handlers on
 * SeniorRockerFragment, chosen by the type fixed at construction, so one class can serve four
 * switches that each hold their own instance.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.widget.CompoundButton;

/**
 * 摇杆四个开关的独立监听器
 */
public final class SeniorRockerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SeniorRockerFragment fragment;
    public final int type;

    public SeniorRockerCheckedListener(SeniorRockerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: SeniorRockerFragment.onXLeftExchangeChecked(fragment, buttonView, isChecked); break;
            case 1: SeniorRockerFragment.onXRightExchangeChecked(fragment, buttonView, isChecked); break;
            case 2: SeniorRockerFragment.onYLeftExchangeChecked(fragment, buttonView, isChecked); break;
            // Any type outside 0 to 2 lands here, not only 3.
            default: SeniorRockerFragment.onYRightExchangeChecked(fragment, buttonView, isChecked); break;
        }
    }
}
