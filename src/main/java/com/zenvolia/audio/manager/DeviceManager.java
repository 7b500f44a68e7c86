/*
 * Keeps the saved device list as a JSON array in SpUtil, the current device's mac, and the set of
 * macs being connected, and relays connection events from RCSPController to registered listeners.
 * Every read reparses the stored JSON, so each call returns new DeviceInfo objects. Every write
 * rewrites the whole array and then notifies listeners. All listener callbacks run on the main
 * thread through runOnMain. Connection events reach listeners only after init has run, and
 * connectDevice calls init itself.
 */
package com.zenvolia.audio.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.zenvolia.audio.constant.DeviceInfoType;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.model.DeviceScanModel;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.SpUtil;
import com.yscoco.lib.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备管理：已保存的设备列表（SpUtil 中的 JSON）、当前设备（SpUtil 的 "DeviceMac"）、连接和设备事件
 */
public class DeviceManager {
    private static final String TAG = "DeviceManager";
    //当前连接设备的 mac
    private static final String KEY_DEVICE_MAC = "DeviceMac";
    //已保存的设备列表（JSON 数组）
    private static final String KEY_DEVICE_LIST = "DeviceList";

    private static volatile DeviceManager instance;

    /**
     * Shared controller singleton; connecting, disconnecting, status checks and the event callback
     * all go through it.
     */
    private final RCSPController controller = RCSPController.getInstance();
    /**
     * CopyOnWriteArrayList lets the notify loops iterate on the main thread while listeners are
     * added or removed, without ConcurrentModificationException.
     */
    private final List<IDeviceEventListener> listeners = new CopyOnWriteArrayList<>();
    //正在连接的设备
    private final Set<String> connectingMacs = new HashSet<>();
    /**
     * Read and written only inside the synchronized init, so the event callback is registered at
     * most once.
     */
    private boolean isInit = false;

    public interface IDeviceEventListener {
        void onDeviceListChange(List<DeviceInfo> list);

        void onDeviceInfoChange(DeviceInfoType type, DeviceInfo deviceInfo);

        /**
         * status 为 BluetoothProfile.STATE_CONNECTED 或 STATE_DISCONNECTED
         */
        void onConnectionChange(DeviceInfo deviceInfo, int status);
    }

    private final BTRcspEventCallback btRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            LogUtil.info(TAG, "onConnection mac = " + device.getAddress() + " status = " + status);
            int state;
            // Maps the controller's raw status codes to BluetoothProfile states. Codes 1 and 4
            // become connected, codes 0 and 2 become disconnected, and any other code returns
            // without notifying.
            switch (status) {
                case 1:
                case 4:
                    state = BluetoothProfile.STATE_CONNECTED;
                    break;
                case 0:
                case 2:
                    state = BluetoothProfile.STATE_DISCONNECTED;
                    break;
                default:
                    return;
            }
            // Prefers the saved entry so listeners see the stored name and location. An unsaved
            // device gets a new DeviceInfo built from cached target info, and that object is not
            // saved here.
            DeviceInfo deviceInfo = getDeviceInfo(device.getAddress());
            if (deviceInfo == null) {
                deviceInfo = createDeviceInfo(device);
            }
            notifyConnectionChange(deviceInfo, state);
        }
    };

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册耳机事件（只注册一次）
     */
    public synchronized void init() {
        // Later calls return here, so this singleton adds its callback to the controller only
        // once.
        if (isInit) return;
        isInit = true;
        controller.addBTRcspEventCallback(btRcspEventCallback);
    }

    public void addDeviceEventListener(IDeviceEventListener listener) {
        // Null listeners and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeDeviceEventListener(IDeviceEventListener listener) {
        listeners.remove(listener);
    }

    // ---------------- 当前设备 ----------------

    public String getCurrentMac() {
        // Returns "" when no current device has been set, and getDeviceInfo returns null for that
        // value.
        return SpUtil.getInstance().getString(KEY_DEVICE_MAC, "");
    }

    private void setCurrentMac(String mac) {
        SpUtil.getInstance().putString(KEY_DEVICE_MAC, mac);
    }

    /**
     * 当前设备的信息（已保存的），没有时返回 null
     */
    public DeviceInfo getCurrentDeviceInfo() {
        return getDeviceInfo(getCurrentMac());
    }

    /**
     * 当前设备的产品，未知时返回 null
     */
    public Product getCurrentProduct() {
        DeviceInfo deviceInfo = getCurrentDeviceInfo();
        if (deviceInfo == null) return null;
        return Product.valueOf(deviceInfo.getProductId());
    }

    // ---------------- 已保存的设备 ----------------

    /**
     * 已保存的设备列表（按保存顺序）
     */
    public List<DeviceInfo> getDeviceInfoList() {
        // Each call parses storage again. The returned list and its items can be changed freely,
        // and storage changes only when saveDevice or removeDevice writes.
        return loadDeviceList();
    }

    /**
     * 已保存的设备，没有时返回 null
     */
    public DeviceInfo getDeviceInfo(String mac) {
        // Linear scan of a newly parsed list; the first entry with an equal mac wins.
        if (StringUtil.isNullOrEmpty(mac)) return null;
        for (DeviceInfo deviceInfo : loadDeviceList()) {
            if (mac.equals(deviceInfo.getMac())) return deviceInfo;
        }
        return null;
    }

    /**
     * 保存设备，mac 相同的替换原来的
     */
    public void saveDevice(DeviceInfo deviceInfo) {
        // Entries without a mac are never stored, because every lookup matches on mac.
        if (deviceInfo == null || StringUtil.isNullOrEmpty(deviceInfo.getMac())) return;
        List<DeviceInfo> list = loadDeviceList();
        boolean replaced = false;
        // Replacing in place keeps the device at its original position; only the first matching
        // entry is replaced.
        for (int i = 0; i < list.size(); i++) {
            if (deviceInfo.getMac().equals(list.get(i).getMac())) {
                list.set(i, deviceInfo);
                replaced = true;
                break;
            }
        }
        // A device not yet saved is appended at the end.
        if (!replaced) list.add(deviceInfo);
        storeDeviceList(list);
        // Each listener gets its own copy of the list (see notifyDeviceListChange), so listeners
        // cannot alter it.
        notifyDeviceListChange(list);
    }

    public void removeDevice(String mac) {
        if (StringUtil.isNullOrEmpty(mac)) return;
        List<DeviceInfo> list = loadDeviceList();
        boolean removed = false;
        // Walking backwards means removing index i never shifts entries still to be checked, so
        // every entry with this mac is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (mac.equals(list.get(i).getMac())) {
                list.remove(i);
                removed = true;
            }
        }
        // If the mac was not saved, nothing is written and no listener is notified.
        if (!removed) return;
        storeDeviceList(list);
        notifyDeviceListChange(list);
    }

    /**
     * 修改已保存设备的名称
     */
    public void saveDeviceName(String mac, String name) {
        DeviceInfo deviceInfo = getDeviceInfo(mac);
        if (deviceInfo == null) return;
        // deviceInfo is a newly parsed copy, so the new name reaches storage only through
        // saveDevice. saveDevice fires onDeviceListChange before the NAME event below, and
        // runOnMain keeps that order.
        deviceInfo.setDeviceName(name);
        saveDevice(deviceInfo);
        notifyDeviceInfoChange(DeviceInfoType.NAME, deviceInfo);
    }

    // ---------------- 连接 ----------------

    /**
     * 连接设备：成功后设为当前设备并保存
     */
    public void connectDevice(String mac, DeviceScanModel.IResultCallBack callback) {
        // Registers the event callback first, so connection events for this attempt reach
        // listeners.
        init();
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(mac);
        if (device == null) {
            // When no BluetoothDevice can be obtained for the mac, onFail is posted to the main
            // thread instead of being called inline.
            new Handler(Looper.getMainLooper()).post(callback::onFail);
            return;
        }
        synchronized (connectingMacs) {
            // The mac stays in this set until onSuccess or onError removes it, and isConnecting
            // reads the same set. The HashSet is guarded by its own monitor because results arrive
            // on other threads.
            connectingMacs.add(mac);
        }
        controller.connectDevice(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
                synchronized (connectingMacs) {
                    connectingMacs.remove(mac);
                }
                LogUtil.info(TAG, "connectDevice onSuccess mac = " + mac);
                DeviceInfo deviceInfo = getDeviceInfo(mac);
                if (deviceInfo == null) {
                    deviceInfo = createDeviceInfo(bluetoothDevice);
                }
                // The current mac is set before saveDevice, so listeners that react to
                // onDeviceListChange already see the new current device; the caller's callback
                // comes last.
                setCurrentMac(mac);
                saveDevice(deviceInfo);
                callback.onSuccess();
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                synchronized (connectingMacs) {
                    connectingMacs.remove(mac);
                }
                LogUtil.info(TAG, "connectDevice onError mac = " + mac + " " + error);
                callback.onFail();
            }
        });
    }

    public void disconnectDevice(String mac) {
        controller.disconnectDevice(BluetoothUtil.getBluetoothDevice(mac));
    }

    public boolean isConnected(String mac) {
        return controller.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac));
    }

    /**
     * 是否正在连接该设备
     */
    public boolean isConnecting(String mac) {
        synchronized (connectingMacs) {
            return connectingMacs.contains(mac);
        }
    }

    // ---------------- 内部 ----------------

    /**
     * 由耳机信息建立设备信息（未连接时只有 mac）
     */
    private DeviceInfo createDeviceInfo(BluetoothDevice device) {
        // Uses the controller's cached target info. Without that info only the mac is known, and
        // the name is empty and the product id is 0.
        TargetInfoResponse info = DeviceStatusManager.getInstance().getDeviceInfo(device);
        if (info == null) return new DeviceInfo(device.getAddress(), "", 0);
        return new DeviceInfo(device.getAddress(), info.getName(), info.getPid());
    }

    private List<DeviceInfo> loadDeviceList() {
        List<DeviceInfo> list = new ArrayList<>();
        String json = SpUtil.getInstance().getString(KEY_DEVICE_LIST, "");
        // When nothing is stored, an empty list is returned that callers can modify.
        if (StringUtil.isNullOrEmpty(json)) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // optString and optInt fill a missing mac, name or product id with "" or 0 instead
                // of throwing.
                DeviceInfo deviceInfo = new DeviceInfo(object.optString("mac"),
                        object.optString("deviceName"), object.optInt("productId"));
                // The location fields go through optString below, so a missing key or JSON null
                // comes back as Java null; Android's JSONObject.optString would return the text
                // "null" for JSON null.
                deviceInfo.setLatitude(optString(object, "latitude"));
                deviceInfo.setLongitude(optString(object, "longitude"));
                deviceInfo.setLocation(optString(object, "location"));
                list.add(deviceInfo);
            }
        } catch (JSONException e) {
            // A parse failure keeps the entries read before the bad element and drops the rest.
            LogUtil.error(TAG, "loadDeviceList " + e);
        }
        return list;
    }

    private static String optString(JSONObject object, String name) {
        // isNull is true both for a missing key and for JSON null.
        return object.isNull(name) ? null : object.optString(name);
    }

    private void storeDeviceList(List<DeviceInfo> list) {
        JSONArray array = new JSONArray();
        try {
            for (DeviceInfo deviceInfo : list) {
                JSONObject object = new JSONObject();
                object.put("mac", deviceInfo.getMac());
                object.put("deviceName", deviceInfo.getDeviceName());
                object.put("productId", deviceInfo.getProductId());
                // JSONObject.put with a null value removes the key, and loadDeviceList reads a
                // missing key back as null.
                object.put("latitude", deviceInfo.getLatitude());
                object.put("longitude", deviceInfo.getLongitude());
                object.put("location", deviceInfo.getLocation());
                array.put(object);
            }
        } catch (JSONException e) {
            // Objects added before a failure are still in the array and are stored below.
            LogUtil.error(TAG, "storeDeviceList " + e);
        }
        // The whole array replaces the stored value on every write.
        SpUtil.getInstance().putString(KEY_DEVICE_LIST, array.toString());
    }

    private void notifyDeviceListChange(List<DeviceInfo> list) {
        runOnMain(() -> {
            for (IDeviceEventListener listener : listeners) {
                // Each listener gets its own copy, taken when the runnable runs.
                listener.onDeviceListChange(new ArrayList<>(list));
            }
        });
    }

    private void notifyDeviceInfoChange(DeviceInfoType type, DeviceInfo deviceInfo) {
        runOnMain(() -> {
            for (IDeviceEventListener listener : listeners) {
                listener.onDeviceInfoChange(type, deviceInfo);
            }
        });
    }

    private void notifyConnectionChange(DeviceInfo deviceInfo, int status) {
        runOnMain(() -> {
            for (IDeviceEventListener listener : listeners) {
                listener.onConnectionChange(deviceInfo, status);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs inline; from other threads it is posted, and the
        // posts keep the order of the calls.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
