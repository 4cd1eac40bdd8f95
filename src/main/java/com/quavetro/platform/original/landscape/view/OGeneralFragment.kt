/*
 * Shows a general-settings screen with three rows: one opens FirmwareUpgradeActivity, and the
 * other two open a confirmation dialog that either asks OGeneralViewModel to reset the device
 * firmware or removes the Bluetooth bond and disconnects all BleMoreManager links. onBinderView
 * must run first, because it sets the binding and view model that every other method reads. The
 * view model's result LiveData reports back to the fragment: a value of 1 shows a success message
 * and, when AppUtil.latestVersion() is true, requests the record key. After each resume, the rows
 * are wired into the focus chain of the host OConfigActivity. The companion functions repeat the
 * focus wiring, the reset confirmation and the result handling for callers that hold a fragment
 * instance.
 */
package com.quavetro.platform.original.landscape.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.FragmentGeneralBinding
import com.quavetro.platform.landscape.macro.FirmwareUpgradeActivity
import com.quavetro.platform.original.landscape.viewmodel.OGeneralViewModel
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager

/**
 * @Description: 通用设置
 */
class OGeneralFragment : BaseFragment() {
    /**
     * Both lateinit fields are assigned in onBinderView, and reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: OGeneralViewModel
    private lateinit var binding: FragmentGeneralBinding
    /**
     * One dialog serves both the reset prompt and the unpair prompt, and it is also stored on the
     * host BaseActivity as macroDialog.
     */
    private var windowSweetDialog: MacroDialog? = null

    private fun initView() {
        binding.upgradeLayout.setOnClickListener {
            startActivity(Intent(requireContext(), FirmwareUpgradeActivity::class.java))
        }
        binding.resetLayout.setOnClickListener {
            showHintDialog(1)
        }
        binding.unpairLayout.setOnClickListener {
            showHintDialog(2)
        }
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
        // any value other than 1 is ignored.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it == 1) {
                showSuccessful(getString(R.string.device_reset_success))
                if (AppUtil.latestVersion()) viewModel.getRecordKey()
            }
        }
    }

    private fun showHintDialog(type: Int) {
        // The first call creates the dialog and registers it on the host, which must be a
        // BaseActivity for the cast to succeed; later calls dismiss the dialog already showing and
        // refill it with a freshly inflated layout.
        if (windowSweetDialog == null) {
            windowSweetDialog = MacroDialog(requireContext())
            (activity as BaseActivity).macroDialog = windowSweetDialog
        } else windowSweetDialog?.dismiss()
        windowSweetDialog?.let { dialog ->
            val binding = DialogLandscapeHintLayoutBinding
                .inflate(LayoutInflater.from(requireContext()))
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            // Type 1 builds the firmware reset prompt and type 2 builds the unpair prompt; each
            // one hides the title and sets its own icon, text and confirm action.
            when (type) {
                1 -> {
                    binding.tvTitle.visibility = View.GONE
                    binding.iconView.setImageResource(R.drawable.icon_reset_dialog)
                    binding.tvContent.text = getString(R.string.firmware_rest_hint)
                    binding.btnConfirm.setOnClickListener {
                        viewModel.firmwareReset()
                        dialog.dismiss()
                    }
                }

                2 -> {
                    binding.tvTitle.visibility = View.GONE
                    binding.iconView.setImageResource(R.drawable.icon_unpair_dialog)
                    binding.tvContent.text = getString(R.string.firmware_unpair_hint)
                    binding.tvConfirm.text = getString(R.string.bluetooth_set_confirm)

                    binding.btnConfirm.setOnClickListener {
                        // On confirm, the bond is removed first, then every BLE connection is
                        // dropped, and finally the dialog closes.
                        BluetoothUtil.removeBond()
                        BleMoreManager.getInstance().disconnectAll()
                        dialog.dismiss()
                    }
                }
            }
            dialog.apply {
                setCancelable(true)
                setContentView(binding.root)
                show()
            }
        }
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and the view model must both be set before initView, which reads them to
        // attach the click listeners and the result observer.
        binding = FragmentGeneralBinding.inflate(inflater, container, false)
        viewModel =
            ViewModelProvider(this, defaultViewModelProviderFactory)[OGeneralViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onResume() {
        super.onResume()
        // The activity check runs now, but the posted block runs later on the view's message
        // queue, and it casts the host to OConfigActivity, so any other host throws
        // ClassCastException.
        if (activity != null) {
            binding.root.post {
                binding.upgradeLayout.setRootView(lastFocusableView)
                binding.upgradeLayout.setItemTag(Constants.TOP)
                binding.resetLayout.setRootView(lastFocusableView)
                binding.unpairLayout.setRootView(lastFocusableView)
                binding.unpairLayout.setItemTag(Constants.END)
                (requireActivity() as OConfigActivity)
                    .setNextRightView(5, binding.upgradeLayout)
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyFocusRoots(fragment: OGeneralFragment) {
            val binding = fragment.binding
            binding.upgradeLayout.setRootView(fragment.lastFocusableView)
            binding.upgradeLayout.setItemTag(Constants.TOP)
            binding.resetLayout.setRootView(fragment.lastFocusableView)
            binding.unpairLayout.setRootView(fragment.lastFocusableView)
            binding.unpairLayout.setItemTag(Constants.END)
            (fragment.requireActivity() as OConfigActivity)
                .setNextRightView(5, binding.upgradeLayout)
        }

        @JvmStatic
        fun onMacroDialogClick(fragment: OGeneralFragment, dialog: MacroDialog, view: View) {
            // This is the same confirm action as the type 1 dialog button: request the firmware
            // reset, then close the dialog.
            fragment.viewModel.firmwareReset()
            dialog.dismiss()
        }

        @JvmStatic
        fun onResetResult(fragment: OGeneralFragment, result: Int?) {
            // This mirrors the result observer in initView, so a null result or any value other
            // than 1 does nothing.
            if (result == 1) {
                fragment.showSuccessful(fragment.getString(R.string.device_reset_success))
                if (AppUtil.latestVersion()) fragment.viewModel.getRecordKey()
            }
        }
    }
}
