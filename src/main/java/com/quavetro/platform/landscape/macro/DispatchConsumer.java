package com.quavetro.platform.landscape.macro;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.quavetro.platform.landscape.game.SwitchAction;
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.original.landscape.view.KeyTestLandCallback;
import com.quavetro.platform.original.landscape.view.OKeyTestLandActivity;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.ui.viewmodel.CommunityViewModel;
import com.talneno.platform.manager.USBManager;

import connection.ConnectionListener;

import app.ble.ServiceLookup;

import gatt.GattConnection;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Set;

import logging.BleLogger;

import lookup.GattUuidNames;

import util.BleUtils;
import util.CharacteristicFormatter;

/**
 * One Consumer class serves several subscriptions. action picks the handler and fixes what target
 * and each emitted item must be. A mismatched pair fails with ClassCastException at the cast when
 * an item arrives, not at construction.
 */
public final class DispatchConsumer implements Consumer {
    public final int action;
    public final Object target;

    /**
     * Arguments come as (target, action), the reverse of the field order. Nothing is checked here,
     * so a bad pairing shows up only when accept first runs.
     */
    public DispatchConsumer(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Any action outside 0 to 7 falls through to the default branch, so it must be given a
        // GattConnection target and ServiceLookup items.
        switch (this.action) {
            case 0:
                KeyTestLandActivity.timeoutInvoke((KeyTestInvokeDispatcher) this.target, obj);
                return;
            case 1:
                GameMainViewModel.invokeFunction((SwitchAction) this.target, obj);
                return;
            case 2:
                // Cases 2, 4 and 6 cast the item to Long, so they only suit streams that emit Long
                // values.
                MapperVisitor.onTimeoutElapsed((MapperVisitor) this.target, (Long) obj);
                return;
            case 3:
                OKeyTestLandActivity.invokeCallback((KeyTestLandCallback) this.target, obj);
                return;
            case 4:
                OKeyTestActivity.onTimeout((OKeyTestActivity) this.target, (Long) obj);
                return;
            case 5:
                // Case 5 casts the item to Throwable, so this action belongs on an error path.
                CommunityViewModel.onNativeConfigError((CommunityViewModel) this.target, (Throwable) obj);
                return;
            case 6:
                USBManager.dispatchTimeoutDispose((USBManager) this.target, (Long) obj);
                return;
            case 7:
                // obj must be a Disposable, or the cast throws before any listener is notified.
                Disposable disposable = (Disposable) obj;
                Set set = (Set) this.target;
                // Every listener in the set is told of the disconnect, in the set's iteration
                // order; an empty set notifies nobody.
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    ((ConnectionListener) it.next()).notifyDisconnected();
                }
                return;
            default:
                // Logs the discovered services, characteristics and descriptors of the peripheral
                ServiceLookup serviceLookup = (ServiceLookup) obj;
                GattConnection gattConnection = (GattConnection) this.target;
                BluetoothDevice device = gattConnection.gatt.getDevice();
                CharacteristicFormatter characteristicFormatter = gattConnection.formatter;
                // With level 2 not loggable, nothing is built, so the string work costs nothing
                // while logging is off. Both returns end the call the same way.
                if (BleLogger.isLoggable(2)) {
                    BleLogger.print("Preparing services description");
                    StringBuilder sb = new StringBuilder("--------------- ====== Printing peripheral content ====== ---------------\n");
                    sb.append(BleUtils.formatAddress(device.getAddress()));
                    sb.append("\nPERIPHERAL NAME: ");
                    sb.append(device.getName());
                    sb.append("\n-------------------------------------------------------------------------");
                    for (BluetoothGattService bluetoothGattService : serviceLookup.services) {
                        sb.append("\n\n");
                        // Type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY; any other value is
                        // printed as secondary.
                        sb.append(bluetoothGattService.getType() == 0 ? "Primary Service" : "Secondary Service");
                        sb.append(" - ");
                        String lookupName = GattUuidNames.lookupName(bluetoothGattService.getUuid());
                        // A null from lookupName and a missing map entry both lead to the "Unknown
                        // service" text, so an unmatched UUID never prints as null.
                        String str = lookupName != null ? GattUuidNames.services.get(lookupName) : null;
                        if (str == null) {
                            str = "Unknown service";
                        }
                        sb.append(str);
                        sb.append(" (...)\nInstance ID: ");
                        bluetoothGattService.getUuid();
                        BleUtils.uuidLogSetting();
                        sb.append(bluetoothGattService.getInstanceId());
                        sb.append("\n-> Characteristics:");
                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                            sb.append("\n\t* ");
                            String lookupName2 = GattUuidNames.lookupName(bluetoothGattCharacteristic.getUuid());
                            String str2 = lookupName2 != null ? GattUuidNames.characteristics.get(lookupName2) : null;
                            if (str2 == null) {
                                str2 = "Unknown characteristic";
                            }
                            sb.append(str2);
                            sb.append(" (...)\n\t  Properties: ");
                            bluetoothGattCharacteristic.getUuid();
                            BleUtils.uuidLogSetting();
                            // Properties is the characteristic's property bit mask, rendered by
                            // the formatter held on the connection.
                            sb.append(characteristicFormatter.propertyFormatter.describe(bluetoothGattCharacteristic.getProperties()));
                            // The Descriptors header is written only when at least one descriptor
                            // exists, so a characteristic without any shows no empty section.
                            if (!bluetoothGattCharacteristic.getDescriptors().isEmpty()) {
                                sb.append("\n\t  -> Descriptors: ");
                                for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattCharacteristic.getDescriptors()) {
                                    sb.append("\n\t\t* ");
                                    String lookupName3 = GattUuidNames.lookupName(bluetoothGattDescriptor.getUuid());
                                    String str3 = lookupName3 != null ? GattUuidNames.descriptors.get(lookupName3) : null;
                                    if (str3 == null) {
                                        str3 = "Unknown descriptor";
                                    }
                                    sb.append(str3);
                                    sb.append(" (...)");
                                    bluetoothGattDescriptor.getUuid();
                                    BleUtils.uuidLogSetting();
                                }
                            }
                        }
                    }
                    sb.append("\n--------------- ====== Finished peripheral content ====== ---------------");
                    BleLogger.print(sb.toString());
                    return;
                }
                return;
        }
    }
}
