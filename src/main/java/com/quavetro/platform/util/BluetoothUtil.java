/*
 * Static helpers around the default Bluetooth adapter and its bonded devices: listing them,
 * checking connection and bond state, finding a connected device by name, pairing and unpairing.
 * Most lookups start from searchBondDevice, keep only devices that deviceConnected reports as
 * connected, and compare lowercased, blank-removed names with a value from the caller. Connection
 * checks and unpairing go through callMethod, which calls BluetoothDevice or BluetoothAdapter
 * methods by reflection; its failures become false or a silent return. On API 31 and above, the
 * methods that read names, types or bond state first check BLUETOOTH_CONNECT and give up with
 * null, false or no action when it is missing.
 */
package com.quavetro.platform.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Set;

public class BluetoothUtil {
    /**
     * Doubles a one-second base for each retry: retryCount 0 gives 1000 ms and 3 gives 8000 ms;
     * because the double is cast to long, very large counts saturate at Long.MAX_VALUE.
     */
    public static long calculateRetryDelay(int retryCount) {
        return (long) (1000 * Math.pow(2, retryCount));
    }
    /**
     * getMethod finds only public methods, inherited ones included, and null paramTypes and args
     * mean a no-argument call. The result is cast to the caller's type without a check, so a
     * mismatch shows up as a ClassCastException where the value is used, and reflection errors
     * pass to the caller.
     */
    public static <T> T callMethod(Class<?> clazz, String methodName,
                                   Class<?>[] paramTypes, Object target, Object[] args) throws Exception {
        Method method = clazz.getMethod(methodName, paramTypes);
        method.setAccessible(true);
        return (T) method.invoke(target, args);
    }
    /**
     * Returns true as soon as one bonded device is both connected and LE-only, so dual-mode
     * devices do not count; the context is used only for the permission check, which runs for each
     * device, and a missing permission gives false.
     */
    public static boolean connectBluetooth(Context context){
        Set<BluetoothDevice> devices = searchBondDevice();
        if (devices != null && !devices.isEmpty()) {
            for (BluetoothDevice device : devices) {
                if (device == null) {
                    continue;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                if (deviceConnected(device) && device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 返回蓝牙适配器是否处于已连接状态
     *
     * @return true-已连接，false-未连接
     */
    public static boolean connectedExist() {
        // 获取适配器
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Calls the adapter's getConnectionState through reflection; with no adapter the call
            // on a null target throws, so that case, like any other reflection failure, ends in
            // false.
            int code = callMethod(BluetoothAdapter.class,"getConnectionState",null,adapter,null);
            return code == BluetoothAdapter.STATE_CONNECTED; // 视为"已连接"状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean deviceBond(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            if (TextUtils.isEmpty(mac)) {
                return false;
            }
            // getRemoteDevice throws IllegalArgumentException for a string that is not a valid MAC
            // address, and that exception is not caught here.
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Context applicationContext = BluetoothUtil.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            // Only BOND_BONDED counts, so a device that is still bonding gives false.
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        }
        return false;
    }

    /**
     * 判断设备是否连接
     * @param device 传入的设备
     * @return true-已连接 false-未连接
     */
    public static boolean deviceConnected(BluetoothDevice device) {
        try {
            // Unboxes the reflective result; a null device makes the call throw, which is caught
            // and gives false, as does any other reflection failure.
            return (Boolean) callMethod(BluetoothDevice.class, "isConnected", null, device, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static Context getApplicationContext(){
        return GMacroApplication.getInstance();
    }

    /**
     * 在已连接的低功耗蓝牙设备中查询名称包含指定关键字的设备
     * 名称和关键字都会转换为小写并去除空白后再比较
     * @return 找到的设备，未找到返回null
     */
    public static SearchBluetoothDevice getBluetoothDevice(Context context,String value) {
        // Returns the first match in the iteration order of the bonded set, so when two devices
        // match, which one comes back depends on that order.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The adapter must report a connected state before any bonded device is checked.
        if (!connectedExist()) {
            return null;
        }
        Set<BluetoothDevice> devices = searchBondDevice();
        if (devices == null || devices.isEmpty()) {
            return null;
        }
        for (BluetoothDevice device : devices) {
            if (device == null) {
                continue;
            }
            if (!deviceConnected(device)) {//筛选判断已连接的设备
                continue;
            }
            // 检查 Android 12 或更高版本的蓝牙连接权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A missing permission ends the whole search with null instead of skipping the
                // device, and this is only reached once a connected device has been found.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {//判断设备是否为低功耗蓝牙设备
                continue;
            }
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Case is ignored because both sides are lowercased before removeBlank and before the
            // substring test.
            name = AppUtil.removeBlank(name.toLowerCase());
            value = AppUtil.removeBlank(value.toLowerCase());
            if (name.contains(value)) {
                SearchBluetoothDevice target = new SearchBluetoothDevice();
                // The returned name is the device's original name, not the normalized form used
                // for matching.
                target.setName(device.getName());
                target.setBluetoothDevice(device);
                target.setMac(device.getAddress());
                return target;
            }
        }
        return null;
    }
    /**
     * 判断蓝牙是否开启
     * @return true-开启 false-关闭
     */
    public static boolean isBluetoothOpened(Context context) {
        // True only when a default adapter exists and is enabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Unpairs every bonded device whose address equals the current equipment's MAC, compared
     * case-sensitively; with no current equipment the loop skips every device.
     */
    public static void removeBond() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Context applicationContext = getApplicationContext();
                Objects.requireNonNull(applicationContext);
                if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            // 获取当前设备详情
            EquipmentDetail equipment = GMacroApplication.getInstance().getCurrentEquipment();
            for (BluetoothDevice device : devices) {
                if (equipment == null) {
                    continue;
                }
                if (equipment.getMac().equals(device.getAddress())) {
                    // Unpairing failures are swallowed inside unpairDevice, so the loop continues
                    // with the next device.
                    unpairDevice(device);
                }
            }
        }
    }

    /**
     * 在已连接的低功耗蓝牙设备中查询名称与指定关键字一致的设备
     * @return 设备的MAC地址，未找到返回null
     */
    public static String searchBluetoothDevice(Context context,String value) {

        // Walks the devices like getBluetoothDevice, but the normalized name must equal the value
        // exactly and only the address is returned.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (!connectedExist()) {
            return null;
        }
        Set<BluetoothDevice> devices = searchBondDevice();
        if (devices == null || devices.isEmpty()) {
            return null;
        }
        for (BluetoothDevice device : devices) {
            if (device == null) {
                continue;
            }
            if (!deviceConnected(device)) {//筛选判断已连接的设备
                continue;
            }
            // 检查 Android 12 或更高版本的蓝牙连接权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {//判断设备是否为低功耗蓝牙设备
                continue;
            }
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            name = AppUtil.removeBlank(name.toLowerCase());
            value = AppUtil.removeBlank(value.toLowerCase());
            if (name.equals(value)) {
                return device.getAddress();
            }
        }
        return null;
    }
    /**
     * 搜索已配对的蓝牙设备列表
     * @return 设备（可能为null）
     */
    @SuppressLint("MissingPermission")
    public static Set<BluetoothDevice> searchBondDevice() {
        // Returns null instead of an empty set when there is no adapter or when the permission is
        // missing on API 31 and above, so callers check for both null and empty.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Context applicationContext = BluetoothUtil.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            // 获取所有已经配对的设备
            return adapter.getBondedDevices();

        }
        return null;
    }
    /**
     * 绑定设备使用默认pin 0000
     */
    public static void secureCreateBond(Context context, BluetoothDevice device){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        try {
            // 尝试设置固定配对码 "0000"
            Method setPinMethod = device.getClass().getMethod("setPin", byte[].class);
            setPinMethod.invoke(device, "0000".getBytes("UTF-8"));
            device.createBond();
        } catch (NoSuchMethodException e) {
            // When setPin does not exist, bonding still goes ahead, just without a preset PIN.
            device.createBond();
        } catch (Exception e) {
            // Any other failure, including a failing setPin call, is swallowed and no bond is
            // requested.
            e.getMessage();
        }
    }

    /**
     * 解除配对
     */
    @SuppressLint("MissingPermission")
    private static void unpairDevice(BluetoothDevice device) {
        try {
            // Calls removeBond by reflection; any failure is dropped without a trace.
            callMethod(BluetoothDevice.class,"removeBond",null,device,null);
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * 验证已连接的配对设备中是否存在名称与指定值一致的设备
     * @return true-是 其他否
     */
    public static boolean verifyEquipment(String code){
        // Unlike searchBluetoothDevice, this accepts connected devices of any type, needs no
        // adapter-level connected state and reports only whether an exact normalized name match
        // exists.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return false;
        }

        for (BluetoothDevice device : devices) {
            if (device == null) {
                continue;
            }
            if (!deviceConnected(device)) {
                continue;
            }
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            name = AppUtil.removeBlank(name.toLowerCase());
            code = AppUtil.removeBlank(code.toLowerCase());
            // Exact equality after lowercasing and removeBlank; a device whose name merely
            // contains the code does not match.
            if (name.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
