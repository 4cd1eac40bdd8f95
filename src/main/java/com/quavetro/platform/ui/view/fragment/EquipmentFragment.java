/*
 * Shows the screen used while no equipment is connected and sends add-device and help actions up
 * to the hosting DeviceFragment. onBinderView inflates the binding and then wires listeners in
 * initView, which also styles part of the Bluetooth hint and may open a non-cancelable login
 * dialog. Clicks pass through EquipmentClickListener to the static dispatch methods and then to
 * private handlers. The dialog is held in a field so it can be replaced, closed from its close
 * area and dismissed in onDestroy.
 */
package com.quavetro.platform.ui.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogLoginLayoutBinding;
import com.quavetro.platform.databinding.FragmentEquipmentBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.view.MacroDialog;

/**
 * @Description: Equipment not connected
 */
public class EquipmentFragment extends BaseFragment {
    /**
     * Assigned in onBinderView before initView runs, because every view lookup in initView goes
     * through it.
     */
    private FragmentEquipmentBinding binding = null;
    /**
     * The last login dialog created, or null before the first one. The reference is kept after the
     * dialog is dismissed.
     */
    private MacroDialog windowSweetDialog = null;

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentEquipmentBinding.inflate(inflater, container, false);
        // initialization
        initView();
        return binding.getRoot();
    }

    /**
     * @Description: Add a new device
     */
    private void addEquipment() {
        ((DeviceFragment) getParentFragment()).addEquipmentAction();
    }

    /**
     * @Description: Forward the help action to the parent fragment
     */
    private void matterAction() {
        ((DeviceFragment) getParentFragment()).hrefMatterAction();
    }

    /**
     * @Description: Configure login pop-up window
     */
    private void showLoginSweetDialog() {
        // Closes the dialog from any earlier call so that two login dialogs never stack.
        if (windowSweetDialog != null) {
            windowSweetDialog.dismiss();
        }
        // This local binding for the dialog layout is separate from the fragment's binding field,
        // which it shadows here.
        DialogLoginLayoutBinding binding = DialogLoginLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        windowSweetDialog = new MacroDialog(requireContext());
        binding.tvTitle.setText(getString(R.string.app_login_title));
        binding.closeLayout.setOnClickListener(new EquipmentClickListener(this, 3));
        // Back presses and outside taps don't close the dialog. Only the close area, wired to
        // selector 3, does.
        windowSweetDialog.setCancelable(false);
        windowSweetDialog.setContentView(binding.getRoot());
        windowSweetDialog.show();
    }

    /**
     * @Description: initialization
     */
    private void initView() {
        binding.topLine.ivHelp.setVisibility(View.GONE);
        binding.topLine.ivAddDevice.setOnClickListener(new EquipmentClickListener(this, 0));
        binding.topLine.ivHelp.setOnClickListener(new EquipmentClickListener(this, 1));
        binding.tvConnection.setOnClickListener(new EquipmentClickListener(this, 2));

        String text = getString(R.string.device_turnConnect);
        SpannableString spannableString = new SpannableString(text);
        String findStr = getString(R.string.device_bluetooth);
        // The styled range depends on finding the Bluetooth string inside the connect text. If the
        // text were "Turn on Bluetooth" and findStr "Bluetooth", startIndex is 8 and the span
        // covers 8 to 17. If the string is missing, startIndex is -1 and setSpan throws.
        int startIndex = text.indexOf(findStr);
        // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of the range out of the
        // style.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.specialStyle), startIndex, startIndex + findStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvBluetooth.setText(spannableString, TextView.BufferType.SPANNABLE);

        // The dialog appears only when AppUtil reports the agreement seen and the process not yet
        // seen. Closing the dialog calls AppUtil.setLookProcess.
        if (AppUtil.isLookAgreement() && !AppUtil.isLookProcess()) {
            showLoginSweetDialog();
        }
    }

    // Entry points used by EquipmentClickListener
    public static void dispatchAddDeviceClick(EquipmentFragment fragment, View view) {
        fragment.onAddDeviceClick(view);
    }

    public static void dispatchCloseLoginClick(EquipmentFragment fragment, View view) {
        fragment.onCloseLoginClick(view);
    }

    public static void dispatchConnectionClick(EquipmentFragment fragment, View view) {
        fragment.onConnectionClick(view);
    }

    public static void dispatchHelpClick(EquipmentFragment fragment, View view) {
        fragment.onHelpClick(view);
    }

    private void onAddDeviceClick(View view) {
        // addEquipment casts getParentFragment() to DeviceFragment, so this fragment must be
        // hosted as a child of DeviceFragment or the click throws.
        addEquipment();
    }

    private void onHelpClick(View view) {
        matterAction();
    }

    private void onConnectionClick(View view) {
        // Connecting goes through the same add-device path as the top-bar icon.
        addEquipment();
    }

    private void onCloseLoginClick(View view) {
        // Reached only from the dialog's close area, which is wired in showLoginSweetDialog, so
        // the dialog field is set by then.
        windowSweetDialog.dismiss();
        AppUtil.setLookProcess();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss the login dialog
        if (windowSweetDialog != null) {
            // Keeps the dialog window from outliving the fragment that created it.
            windowSweetDialog.dismiss();
        }
    }
}
