/*
 * Builds a bottom popup whose content comes from the dialog_input_service_ip_address_layout
 * resource, and wires its controls when the popup is created. onCreate binds the content view
 * through DialogBinding. It then gives the primary, icon, secondary and tertiary buttons
 * DialogClickListener instances with indexes 0, 1, 2 and 3, and gives the address field an
 * EditorActionHandler.
 */
package com.limelight.utils;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.limelight.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.handlers.EditorActionHandler;

import bindings.DialogBinding;

import dialogs.DialogClickListener;

public class HosInputIPAddressDialog extends BottomPopupView{
    public DialogBinding binding;

    @Override
    public int getImplLayoutId() { return R.layout.dialog_input_service_ip_address_layout; }

    @Override
    public final void onCreate() {
        // Every listener below reads its control from this binding, so the binding is set first.
        binding = DialogBinding.bind(getPopupContentView());
        ((TextView) this.binding.primaryButton).setOnClickListener(new DialogClickListener(this, 0));
        ((ImageView) this.binding.iconButton).setOnClickListener(new DialogClickListener(this, 1));
        ((EditText) this.binding.addressInput).setImeOptions(6);
        ((EditText) this.binding.addressInput).setOnEditorActionListener(new EditorActionHandler(this, 1));
        ((TextView) this.binding.secondaryButton).setOnClickListener(new DialogClickListener(this, 2));
        ((TextView) binding.tertiaryButton).setOnClickListener(new DialogClickListener(this, 3));
    }

    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    protected HosInputIPAddressDialog() {
        super(null);
    }
}
