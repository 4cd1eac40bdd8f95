/*
 * Delivers an indexed click to one of three different hosts, a MapperNativeFragment, a
 * BindActivity or a PersonalActivity, each of which has a static onIndexedClick taking the same
 * index and view.
 */
package com.quavetro.platform.ui.view.mapper.fragment;

import android.view.View;

import com.quavetro.platform.ui.view.user.BindActivity;
import com.quavetro.platform.ui.view.user.PersonalActivity;

public final class ForwardClickListener implements View.OnClickListener {
        public final int type;
        public final Object target;
        public final int index;
    
        public ForwardClickListener(int index, int type, Object target) {
            this.type = type;
            this.target = target;
            this.index = index;
        }
    
        @Override
        public final void onClick(View v) {
            switch (type) {
                // target is cast to the host that the type names, so a mismatched pair throws
                // ClassCastException on click rather than at construction.
                case 0: MapperNativeFragment.onIndexedClick((MapperNativeFragment) target, index, v); break;
                case 1: BindActivity.onIndexedClick((BindActivity) target, index, v); break;
                default: PersonalActivity.onIndexedClick((PersonalActivity) target, index, v); break;
            }
        }
    }
