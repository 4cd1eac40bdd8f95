package standin.controller;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

/**
 * Stands in for the system's LE scan filtering: an empty filter list lets every advertisement
 * through, as on a device (Robolectric's ShadowBluetoothLeScanner lets none through). Everything
 * else is Robolectric's. Register with {@code @Config(shadows = LeScannerShadow.class)}.
 */
@Implements(BluetoothLeScanner.class)
public class LeScannerShadow extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters == null || filters.isEmpty() ? null : filters, settings, callback);
    }
}
