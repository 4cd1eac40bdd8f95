/*
 * Routes checked changes from a compound button to static handlers on SeniorRockerFragment,
 * passing along the MacroExchangeRocker given at construction; the type picks rocker, cross-left
 * or cross-right handling.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.widget.CompoundButton;

import com.talneno.platform.kr.model.MacroExchangeRocker;

public final class SeniorRockerExchangeListener implements CompoundButton.OnCheckedChangeListener {
        public final SeniorRockerFragment fragment;
        /**
         * The same instance is passed on each callback; nothing here copies it.
         */
        public final MacroExchangeRocker rocker;
        public final int type;
    
        public SeniorRockerExchangeListener(SeniorRockerFragment fragment, MacroExchangeRocker rocker, int type) {
            this.fragment = fragment;
            this.rocker = rocker;
            this.type = type;
        }
    
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (type) {
                case 0: SeniorRockerFragment.onRockerChecked(fragment, rocker, buttonView, isChecked); break;
                case 1: SeniorRockerFragment.onCrossLeftChecked(fragment, rocker, buttonView, isChecked); break;
                // Every type other than 0 or 1 is treated as cross-right.
                default: SeniorRockerFragment.onCrossRightChecked(fragment, rocker, buttonView, isChecked); break;
            }
        }
    }
