/*
 * Reads one fact about the running app from its PackageManager, chosen by the variant. The result
 * comes back through the Supplier interface, boxed as an Integer or a Boolean.
 */
package app.ble;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.client.BleLogger;
import app.inject.ContextHolder;
import app.inject.Supplier;

// Variant 0 reports whether BLUETOOTH_SCAN is requested as never-for-location; other variants report the target SDK.
public final class ProbeSupplier implements Supplier {

    public final int variant;
    public final ContextHolder source;

    public ProbeSupplier(ContextHolder context, int variant) {
        this.variant = variant;
        source = context;
    }

    @Override
    public final Object get() {
        switch (variant) {
            default:
                Context context = (Context) source.value;
                // The value stays Integer.MAX_VALUE if the lookup throws anything, so a failed
                // lookup reads as a target above every real SDK level; for example, a check such
                // as targetSdk >= 31 would pass.
                int targetSdkVersion = Integer.MAX_VALUE;
                try {
                    targetSdkVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
                } catch (Throwable throwable) {
                    // Falls back to Integer.MAX_VALUE.
                }
                return targetSdkVersion;

            case 0:
                Context context2 = (Context) source.value;
                boolean value = false;
                try {
                    PackageInfo packageInfo =
                            context2.getPackageManager()
                                    .getPackageInfo(context2.getPackageName(), PackageManager.GET_PERMISSIONS);
                    // Walks the requested permissions and the parallel flags array by the same
                    // index, stopping at the first BLUETOOTH_SCAN entry.
                    for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                        String requestedPermission = packageInfo.requestedPermissions[i];
                        if ("android.permission.BLUETOOTH_SCAN".equals(requestedPermission)) {
                            int flags = packageInfo.requestedPermissionsFlags[i];
                            // The result is true only when that entry carries the
                            // never-for-location bit; for example, flags holding just the granted
                            // bit give false.
                            boolean hasFlag = (flags & PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION) != 0;
                            if (hasFlag) {
                                value = true;
                            }
                            break;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package is logged and yields false, the same result as a manifest
                    // without BLUETOOTH_SCAN.
                    BleLogger.logError("Could not find application PackageInfo", e);
                }
                return value;
        }
    }
}
