/*
 * Builds a device settings page with three entries: firmware upgrade opens
 * FirmwareUpgradeActivity, while reset and unpair each open a confirmation dialog drawn into one
 * reused MacroDialog. Confirming reset calls the view model's firmwareReset, and when its result
 * LiveData later delivers 0x01 the page shows a success message and, if AppUtil.latestVersion() is
 * true, requests the record key. Confirming unpair removes the Bluetooth bond and disconnects
 * every BLE connection through BleMoreManager. On each resume, once the view is laid out, the
 * items' focus navigation is tied to the host activity, which must be a ConfigActivity.
 */
package com.quavetro.platform.landscape.macro

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.FragmentGeneralBinding
import com.quavetro.platform.landscape.viewmodel.GeneralViewModel
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager

class GeneralFragment : BaseFragment() {

    /**
     * Set in onBinderView, which must run before initView and onResume read it.
     */
    private lateinit var viewModel: GeneralViewModel
    private lateinit var binding: FragmentGeneralBinding

    /**
     * Created on the first dialog request and then reused for both dialog types; it is also handed
     * to the host BaseActivity's macroDialog.
     */
    private var windowSweetDialog: MacroDialog? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeneralBinding.inflate(inflater, container, false)
        // Scoped to this fragment's own viewModelStore, so the same view model instance outlives
        // recreations of the fragment's view.
        viewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[GeneralViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.upgradeLayout.setOnClickListener {
            val intent = Intent(requireContext(), FirmwareUpgradeActivity::class.java)
            startActivity(intent)
        }
        binding.resetLayout.setOnClickListener { showHintDialog(1) }
        binding.unpairLayout.setOnClickListener { showHintDialog(2) }

        // The observer is tied to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed; any value other than 0x01, null included, is ignored.
        viewModel.result.observe(viewLifecycleOwner) { integer: Int? ->
            if (integer == 0x01) {
                showSuccessful(getString(R.string.device_reset_success))
                if (AppUtil.latestVersion()) {
                    viewModel.getRecordKey()
                }
            }
        }
    }

    /**
     * A type of 1 sets up the reset dialog and 2 the unpair dialog; any other value shows the
     * dialog with only the cancel handler wired.
     */
    private fun showHintDialog(type: Int) {
        if (windowSweetDialog == null) {
            windowSweetDialog = MacroDialog(requireContext())
            // Throws ClassCastException if the host activity is not a BaseActivity.
            val baseActivity = activity as BaseActivity
            baseActivity.macroDialog = windowSweetDialog
        } else {
            // A reused dialog is dismissed first so its content can be replaced before it is shown
            // again.
            windowSweetDialog!!.dismiss()
        }
        // A local val lets the click lambdas capture the dialog without needing !! on the mutable
        // field.
        val dialog = windowSweetDialog ?: return
        // Each call inflates a fresh binding, so text, icon and visibility set for one type never
        // carry over to the other.
        val dialogBinding = DialogLandscapeHintLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        if (type == 1) {
            dialogBinding.tvTitle.visibility = View.GONE
            dialogBinding.iconView.setImageResource(R.drawable.icon_reset_dialog)
            dialogBinding.tvContent.text = getString(R.string.firmware_rest_hint)
            dialogBinding.btnConfirm.setOnClickListener {
                viewModel.firmwareReset()
                dialog.dismiss()
            }
        } else if (type == 2) {
            dialogBinding.tvTitle.visibility = View.GONE
            dialogBinding.iconView.setImageResource(R.drawable.icon_unpair_dialog)
            dialogBinding.tvContent.text = getString(R.string.firmware_unpair_hint)
            // Only the unpair dialog overrides the confirm label; the reset dialog keeps the
            // layout's default.
            dialogBinding.tvConfirm.text = getString(R.string.bluetooth_set_confirm)
            dialogBinding.btnConfirm.setOnClickListener {
                BluetoothUtil.removeBond()
                BleMoreManager.getInstance().disconnectAll()
                dialog.dismiss()
            }
        }
        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    override fun showLoading() { }

    override fun hideLoading() { }

    override fun onResume() {
        super.onResume()
        if (getActivity() != null) {
            // Posting defers the wiring until after the view has been attached and measured, so
            // the item views and lastFocusableView exist.
            binding.root.post {
                // Link the focus navigation of the items to the activity's views
                binding.upgradeLayout.setRootView(lastFocusableView)
                binding.upgradeLayout.setItemTag(Constants.TOP)
                binding.resetLayout.setRootView(lastFocusableView)
                binding.unpairLayout.setRootView(lastFocusableView)
                binding.unpairLayout.setItemTag(Constants.END)
                // Throws ClassCastException if the host is not a ConfigActivity; upgradeLayout is
                // registered under the key 0x05.
                val activity = requireActivity() as ConfigActivity
                activity.setNextRightView(0x05, binding.upgradeLayout)
            }
        }
    }

    /**
     * Static helpers that repeat the reset confirmation and the reset-result handling of the
     * lambdas above, taking the fragment as an explicit argument.
     */
    companion object {
        @JvmStatic
        fun onMacroDialogClick(fragment: GeneralFragment, dialog: MacroDialog, view: View) {
            fragment.viewModel.firmwareReset()
            dialog.dismiss()
        }

        @JvmStatic
        fun onResetResult(fragment: GeneralFragment, integer: Int?) {
            if (integer == 0x01) {
                fragment.showSuccessful(fragment.getString(R.string.device_reset_success))
                if (AppUtil.latestVersion()) {
                    fragment.viewModel.getRecordKey()
                }
            }
        }
    }
}
