package app.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y0_2;

import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.zzax;
import com.google.android.gms.internal.play_billing.zzc;
import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.R;
import com.limelight.ShortcutTrampoline;
import com.limelight.computers.ComputerManagerService;
import com.limelight.preferences.AddComputerManually;

import app.binder.proxy.ProxyHolder;
import app.computers.ComputerManagerBinder;
import app.connection.ServiceConnectedTask;
import app.connection.ServiceConnectionImpl;
import app.connection.ServiceDisconnectedTask;
import app.controllers.ExposedControllerClient;
import app.dialogs.LoadingDialog;
import app.libversion.ActionCallback;
import app.openid.OpenIdService;
import app.openid.OpenIdServiceConnection;
import app.services.ComputerManagerRef;

import java.util.Objects;

/**
 * {@link ServiceConnection} shared by several owners; {@code kind} selects
 * the owner type and what happens on connect and disconnect.
 *
 * <p>
 * For the activities, the binder is handed to a new {@link BackgroundTask}
 * thread.
 */
public final class BoundServiceConnection implements ServiceConnection {

    /**
     * Kinds 0 to 8 and the default branch select the owner type, as noted on each case. target
     * must be of that type.
     */
    public final int kind;
    // The object that owns the connection
    public final Object target;

    public BoundServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        switch (kind) {
            case 0: // com.limelight.AppView - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(0, this, (ComputerManagerBinder) binder)).start();
                return;

            case 1: // com.limelight.PcActivity - binder as ComputerManagerBinder
                ComputerManagerBinder managerBinder = (ComputerManagerBinder) binder;
                PcActivity pcActivity = (PcActivity) target;
                // An existing dialog is dismissed and reused. A new one is created only when none
                // exists.
                if (pcActivity.loadingDialog != null) {
                    pcActivity.loadingDialog.dismiss();
                }
                if (pcActivity.loadingDialog == null) {
                    pcActivity.loadingDialog = new LoadingDialog(pcActivity);
                }
                View view = LayoutInflater
                        .from(pcActivity)
                        .inflate(R.layout.dialog_loading_layout, null, false);
                // The layout must contain the progress bar
                int progressBarId = R.id.pb_loading;
                // The inflated layout must contain pb_loading. Otherwise this throws, naming the
                // missing resource.
                if ((ProgressBar) com.bumptech.glide.d_2.m(progressBarId, view) == null) {
                    String resourceName = view.getResources().getResourceName(progressBarId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The layout root is used as the dialog content and must be a ConstraintLayout.
                ConstraintLayout mProgressBar = (ConstraintLayout) view;
                // The user cannot dismiss the dialog while the worker waits for the service.
                pcActivity.loadingDialog.setCancelable(false);
                pcActivity.loadingDialog.setContentView(mProgressBar);
                pcActivity.loadingDialog.show();

                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(1, this, managerBinder)).start();
                return;

            case 2: // com.limelight.PcView - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(3, this, (ComputerManagerBinder) binder)).start();
                return;

            case 3: // com.limelight.ShortcutTrampoline - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(4, this, (ComputerManagerBinder) binder)).start();
                return;

            case 4: // com.limelight.computers.ComputerManagerService - binder as ComputerManagerRef
                // The listener is attached before the ref is published. notifyAll under the same
                // lock wakes every thread waiting for managerRef.
                synchronized (((ComputerManagerService) target).managerRefLock) {
                    ComputerManagerRef computerManager = (ComputerManagerRef) binder;
                    ComputerManagerService computerManagerService = ((ComputerManagerService) target);
                    computerManager.callbacks.listener = new ActionCallback(computerManagerService, 9);
                    computerManagerService.managerRef = computerManager;
                    computerManagerService.managerRefLock.notifyAll();
                }
                return;
            case 5:
                zzc.zzn("BillingClientTesting", "Billing Override Service connected.");
                x_2 billingClient = (x_2) target;
                billingClient.E = zzax.zzb(binder);
                billingClient.D = 2;
                billingClient.J(26);
                return;

            case 6: // ExposedControllerClient
                ProxyHolder proxyHolder = new ProxyHolder(binder, 23);
                ExposedControllerClient client = (ExposedControllerClient) target;
                client.proxy = proxyHolder;

                try {
                    // Hand our binder to the remote service and read back its reply
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int controllerId;
                    try {
                        data.writeInterfaceToken("com.nvidia.blakepairing.IExposedControllerBinder");
                        data.writeStrongBinder(client.binderRef);
                        binder.transact(20, data, reply, 0);
                        // Rethrows any exception the remote side wrote, before the reply int is
                        // read.
                        reply.readException();
                        controllerId = reply.readInt();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    // Assigned only after a full reply. A RemoteException leaves the previous
                    // controllerId.
                    client.controllerId = controllerId;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;

            case 7: // com.limelight.preferences.AddComputerManually
                    AddComputerManually addcomputermanually = (AddComputerManually) target;
                    addcomputermanually.managerBinder = (ComputerManagerBinder) binder;
                    addcomputermanually.addThread = new WorkerThread(addcomputermanually,4);
                    addcomputermanually.addThread.setName("UI - AddComputerManually");
                    addcomputermanually.addThread.start();
                return;
            case 8: // ServiceConnectionImpl
                ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) target;
                serviceConnectionImpl.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", className);
                // Connection work is posted to the owner's handler instead of running on the
                // callback thread.
                ServiceConnectedTask task = new ServiceConnectedTask(this, binder);
                serviceConnectionImpl.getHandler().post(task);
                return;

            default: // OpenID service holder
                // Use the local interface if there is one, otherwise wrap the remote binder
                y0_2 serviceHolderOI = (y0_2) target;
                OpenIdService openIdService = null;
                // A null binder leaves the holder's service null.
                if (binder != null) {
                    // Returns the interface only when the service lives in this process. Otherwise
                    // the remote binder is wrapped in a proxy.
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdService)) {
                        OpenIdServiceConnection proxy = new OpenIdServiceConnection();
                        proxy.remote = binder;
                        openIdService = proxy;
                    } else {
                        openIdService = (OpenIdService) queryLocalInterface;
                    }
                }
                // The service is set before the notify so that the woken thread sees it.
                serviceHolderOI.b = openIdService;
                synchronized (serviceHolderOI.e) {
                    serviceHolderOI.e.notify();
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        switch (kind) {
            case 0: // AppView
                ((AppView) target).managerBinder = null;
                return;
            case 1: // PcActivity
                ((PcActivity) target).managerBinder = null;
                return;
            case 2: // PcView
                ((PcView) target).managerBinder = null;
                return;
            case 3: // ShortcutTrampoline
                ((ShortcutTrampoline) target).managerBinder = null;
                return;
            case 4: // com.limelight.computers.ComputerManagerService
                ((ComputerManagerService) target).managerRef = null;
                return;
            case 5:
                zzc.zzo("BillingClientTesting", "Billing Override Service disconnected.");
                x_2 billingClient = (x_2) target;
                billingClient.E = null;
                billingClient.D = 0;
                return;
            case 6: // ExposedControllerClient
                ExposedControllerClient client = (ExposedControllerClient) target;
                client.proxy = null;
                // controllerId returns to 0 until the next connect assigns one.
                client.controllerId = 0;
                client.reset();
                return;

            case 7: // AddComputerManually
                    AddComputerManually addComputerManually = (AddComputerManually) target;
                    // The add thread is stopped before the binder is cleared, so it never runs
                    // without one.
                    addComputerManually.stopAddThread();
                    addComputerManually.managerBinder = null;
                return;
            case 8:
                    ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) target;
                    serviceConnectionImpl.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", className);
                    ServiceDisconnectedTask task = new ServiceDisconnectedTask(this, 1);
                    serviceConnectionImpl.getHandler().post(task);
                return;
            default: // OpenID service holder
                    ((y0_2)target).b = null;
        }
    }

    // Billing override service connection
    public BoundServiceConnection(x_2 p) {
        this.kind = 5;
        this.target = Objects.requireNonNull(p);
    }
}
