/*
 * Fragment base that caches its inflated view, registers itself with the default EventBus, and
 * offers loading, success and failure dialogs. Two MacroDialog instances are created lazily and
 * reused: progressDialog for most loading spinners, and macroDialog for prompts. Every show method
 * first calls closeLoading, so a new dialog replaces whatever was showing. Bluetooth events reach
 * connectListener only after associationBluetooth; USB events reach connectUsbListener always.
 * Subclasses supply the view through onBinderView.
 */
package com.quavetro.platform.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binder.proxy.LogWriteTask;
import org.greenrobot.eventbus.EventBus;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogLoadingContentLandLayoutBinding;
import com.quavetro.platform.databinding.DialogLoadingContentLayoutBinding;
import com.quavetro.platform.databinding.DialogLoadingLayoutBinding;
import com.quavetro.platform.databinding.DialogLoadingLayoutLandBinding;
import com.quavetro.platform.databinding.DialogPromptLayoutBinding;
import com.quavetro.platform.databinding.DialogSuccessfulLandLayoutBinding;
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding;
import com.quavetro.platform.event.BluetoothEvent;
import com.quavetro.platform.event.UsbEvent;
import com.quavetro.platform.inter.MsgCallBack;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.view.MacroDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Stays false until associationBluetooth is called. It gates whether Bluetooth events are
     * forwarded.
     */
    protected boolean isBluetooth;
    public View lastFocusableView;
    protected MacroDialog macroDialog;
    /**
     * Reused by the loading methods, except openLoadingLand(String), which uses macroDialog.
     */
    protected MacroDialog progressDialog;
    /**
     * Kept across view recreations so onCreateView can return the same view instead of inflating
     * again.
     */
    protected View rootView;

    public BaseFragment() {
        this.rootView = null;
        this.macroDialog = null;
        this.progressDialog = null;
        this.isBluetooth = false;
    }

    /**
     * Static so a posted task can close the dialogs and then run the callback. A null callback
     * only closes the dialogs.
     */
    public static void invokeSuccessCallback(BaseFragment baseFragment, MsgCallBack msgCallBack) {
        baseFragment.closeLoading();
        if (msgCallBack != null) {
            msgCallBack.complete();
        }
    }

    public void associationBluetooth() {
        this.isBluetooth = true;
    }

    /**
     * Dismisses both dialogs but keeps the instances for reuse. Either may be null if never shown.
     */
    public void closeLoading() {
        MacroDialog macroDialog = this.macroDialog;
        if (macroDialog != null) {
            macroDialog.dismiss();
        }
        MacroDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void connectListener(BluetoothEvent bluetoothEvent) {
    }

    public void connectUsbListener(UsbEvent usbEvent) {
    }

    public boolean isBluetooth() {
        return this.isBluetooth;
    }

    /**
     * Returning true makes each onCreateView inflate a fresh view instead of reusing the cached
     * one.
     */
    public boolean isRefresh() {
        return false;
    }

    public void needLoadView() {
    }

    public abstract View onBinderView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    // Reuses the cached root view unless a refresh is requested.
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (this.rootView == null || isRefresh()) {
            this.rootView = onBinderView(layoutInflater, viewGroup, bundle);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container. Otherwise the container adding it again throws IllegalStateException.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        // onCreateView can run several times per fragment, and registering twice with EventBus
        // throws. The check keeps registration single.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every view creation, including when the cached view is reused.
        needLoadView();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistration waits until onDestroy, so events keep arriving between onDestroyView and
        // onDestroy.
        super.onDestroy();
        closeLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onError(Throwable throwable, String message) {
        throwable.getMessage();
        // Whatever the cause, the toast shows the generic interface-error string; neither the
        // message nor the throwable text is displayed.
        ToastUtil.showShort(requireContext(), getString(R.string.error_interface));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BluetoothEvent bluetoothEvent) {
        // Loading closes for every Bluetooth event, even when the fragment is not associated and
        // the event is not forwarded.
        closeLoading();
        if (bluetoothEvent == null) {
            return;
        }
        if (!this.isBluetooth) {
            return;
        }
        connectListener(bluetoothEvent);
    }

    /**
     * Each call inflates a fresh layout into the reused dialog. It cannot be cancelled, so it
     * stays up until closeLoading runs.
     */
    public void openLoading() {
        closeLoading();
        if (this.progressDialog == null) {
            this.progressDialog = new MacroDialog(requireContext());
        }
        DialogLoadingLayoutBinding binding = DialogLoadingLayoutBinding.inflate(LayoutInflater.from(requireActivity()));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(binding.getRoot());
        this.progressDialog.show();
    }

    public void openLoadingLand() {
        closeLoading();
        if (this.progressDialog == null) {
            this.progressDialog = new MacroDialog(requireContext());
        }
        DialogLoadingLayoutLandBinding binding = DialogLoadingLayoutLandBinding.inflate(LayoutInflater.from(requireContext()));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(binding.getRoot());
        this.progressDialog.show();
    }

    public void setFocusableView(View view) {
        this.lastFocusableView = view;
    }

    public void showFail(String message) {
        closeLoading();
        if (this.macroDialog == null) {
            this.macroDialog = new MacroDialog(requireContext());
        }
        DialogPromptLayoutBinding binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.tvContent.setText(message);
        // The method reference is bound to the current macroDialog, which is dismissed 2000 ms
        // after the view is posted.
        binding.getRoot().postDelayed(this.macroDialog::dismiss, 2000L);
        this.macroDialog.setCancelable(false);
        this.macroDialog.setContentView(binding.getRoot());
        this.macroDialog.show();
    }

    public void showSuccessful(String message) {
        closeLoading();
        if (this.macroDialog == null) {
            this.macroDialog = new MacroDialog(requireContext());
        }
        DialogSuccessfulLayoutBinding binding = DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.tvContent.setText(message);
        binding.getRoot().postDelayed(this.macroDialog::dismiss, 2000L);
        this.macroDialog.setCancelable(false);
        this.macroDialog.setContentView(binding.getRoot());
        this.macroDialog.show();
    }

    public void showSuccessfulLand(String message) {
        closeLoading();
        if (this.macroDialog == null) {
            this.macroDialog = new MacroDialog(requireContext());
        }
        DialogSuccessfulLandLayoutBinding binding = DialogSuccessfulLandLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.tvContent.setText(message);
        binding.getRoot().postDelayed(this.macroDialog::dismiss, 2000L);
        this.macroDialog.setCancelable(false);
        this.macroDialog.setContentView(binding.getRoot());
        this.macroDialog.show();
    }

    /**
     * USB events are forwarded whatever isBluetooth says; only a null event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsbEvent usbEvent) {
        closeLoading();
        if (usbEvent == null) {
            return;
        }
        connectUsbListener(usbEvent);
    }

    public void openLoading(String message) {
        closeLoading();
        if (this.progressDialog == null) {
            this.progressDialog = new MacroDialog(requireContext());
        }
        DialogLoadingContentLayoutBinding binding = DialogLoadingContentLayoutBinding.inflate(LayoutInflater.from(requireActivity()));
        binding.tvLoading.setText(message);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(binding.getRoot());
        this.progressDialog.show();
    }

    public void openLoadingLand(String message) {
        closeLoading();
        // Uses macroDialog, not progressDialog, but closeLoading dismisses both either way.
        if (this.macroDialog == null) {
            this.macroDialog = new MacroDialog(requireContext());
        }
        DialogLoadingContentLandLayoutBinding binding = DialogLoadingContentLandLayoutBinding.inflate(LayoutInflater.from(requireActivity()));
        binding.tvLoading.setText(message);
        this.macroDialog.setCancelable(false);
        this.macroDialog.setContentView(binding.getRoot());
        this.macroDialog.show();
    }

    public void showSuccessful(String message, MsgCallBack msgCallBack) {
        closeLoading();
        if (this.macroDialog == null) {
            this.macroDialog = new MacroDialog(requireContext());
        }
        DialogSuccessfulLayoutBinding binding = DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.tvContent.setText(message);
        // Instead of a plain dismiss, a LogWriteTask built with this fragment and the callback is
        // posted to run after 2000 ms.
        binding.getRoot().postDelayed(new LogWriteTask(25, this, msgCallBack), 2000L);
        this.macroDialog.setCancelable(false);
        this.macroDialog.setContentView(binding.getRoot());
        this.macroDialog.show();
    }
}
