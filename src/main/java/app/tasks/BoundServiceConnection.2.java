// Piece of BoundServiceConnection.java, left out of the build (src/build/excluded.txt; see README): the first commit's
// kinds that name classes missing from the tree. Kind 4 is the streaming client's computer manager binding its
// discovery service (the service binder, ComputerManagerRef, is not in the tree); kind 6 is the Shield controller
// extension's client (ExposedControllerClient, of a library that no registry serves, is not in the tree); the default
// kind binds the HeyTap OpenID service, code of a device-identifier SDK that no registry serves (OpenIdService and its
// connection are not in the tree). The code stands as the first commit has it.
package app.tasks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.lifecycle.y0_2;
import com.limelight.computers.ComputerManagerService;
import app.binder.proxy.ProxyHolder;
import app.controllers.ExposedControllerClient;
import app.libversion.ActionCallback;
import app.openid.OpenIdService;
import app.openid.OpenIdServiceConnection;
import app.services.ComputerManagerRef;

// public final void onServiceConnected(ComponentName className, IBinder binder), switch (kind):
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


// public final void onServiceDisconnected(ComponentName className), switch (kind):
            case 4: // com.limelight.computers.ComputerManagerService
                ((ComputerManagerService) target).managerRef = null;
                return;
            case 6: // ExposedControllerClient
                ExposedControllerClient client = (ExposedControllerClient) target;
                client.proxy = null;
                // controllerId returns to 0 until the next connect assigns one.
                client.controllerId = 0;
                client.reset();
                return;

            default: // OpenID service holder
                    ((y0_2)target).b = null;
