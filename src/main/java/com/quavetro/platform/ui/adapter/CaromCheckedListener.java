/*
 * Forwards radio-group check changes to one of two carom adapters' static handlers. The integer
 * action, fixed at construction, picks the handler. The stored view holder and burst are passed
 * along so the handler knows which row and item changed.
 */
package com.quavetro.platform.ui.adapter;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.ui.model.MacroBurst;

public final class CaromCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final MacroBurst burst;

    /**
     * The int comes last here but becomes action. The holder must be the CaromViewHolder type of
     * the adapter that action selects, or the cast in onCheckedChanged throws ClassCastException.
     */
    public CaromCheckedListener(RecyclerView.ViewHolder viewHolder, MacroBurst macroBurst, int i) {
        this.action = i;
        this.holder = viewHolder;
        this.burst = macroBurst;
    }

    // Action 0 serves the senior carom adapter, any other action the simple one.
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.action) {
            case 0:
                ItemSeniorCaromAdapter.onRadioChecked((ItemSeniorCaromAdapter.CaromViewHolder) this.holder, this.burst, radioGroup, i);
                return;
            default:
                ItemSimpleCaromAdapter.onRadioGroupChecked((ItemSimpleCaromAdapter.CaromViewHolder) this.holder, this.burst, radioGroup, i);
                return;
        }
    }
}
