/*
 * Home screen that lists saved devices in a two-column grid and offers the ways to connect to one.
 * Adding a device first checks that Bluetooth is on, then that location is on, then that every
 * runtime permission is granted, and only then opens the add screen. Tapping a saved device shows
 * a loading dialog and connects through DeviceListViewModel. While resumed, the screen reloads the
 * list and, if all permissions are held, scans through DevicePopViewModel, whose emissions show or
 * hide a connect prompt for nearby devices. All tip dialogs share one MsgDialogFragment, and the
 * preference flag stored under "false" decides whether the first listed device is reconnected
 * after a delay.
 */
package com.zenvolia.audio.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.permissions.XXPermissions;
import com.zenvolia.audio.R;
import com.zenvolia.audio.constant.Constant;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.data.DevicePopInfo;
import com.zenvolia.audio.databinding.ActivityHomeBinding;
import com.zenvolia.audio.model.DeviceListModel;
import com.zenvolia.audio.model.DevicePopModel;
import com.zenvolia.audio.ui.adapter.DeviceListAdapter;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.DeviceDialogFragment;
import com.zenvolia.audio.ui.dialog.LoadingDialogFragment;
import com.zenvolia.audio.ui.dialog.MsgDialogFragment;
import com.zenvolia.audio.viewmodel.DeviceListViewModel;
import com.zenvolia.audio.viewmodel.DevicePopViewModel;
import com.yscoco.lib.util.ActivityUtil;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.LocationUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * Assigned in initData; onResume, the dialog callbacks and the device taps all call it, so
     * initData must have run before any of them.
     */
    private DeviceListViewModel viewModel;
    /**
     * Assigned in initData; onResume and onPause start and stop its scan, and its LiveData drives
     * the nearby-device prompt.
     */
    private DevicePopViewModel devicePopViewModel;
    /**
     * Created in initView; initListener registers the tap and long-tap listeners on it, so
     * initView has to run before initListener.
     */
    private DeviceListAdapter adapter;

    //加载中
    private final LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    //提示
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    //蓝牙搜索到的设备
    private final DeviceDialogFragment deviceDialogFragment = new DeviceDialogFragment();
    //回连
    private final Handler handler = new Handler();

    @Override
    protected ActivityHomeBinding getViewBinding() {
        return ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        adapter = new DeviceListAdapter();
        // Two columns, so saved devices fill the grid row by row.
        binding.rvDeviceList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvDeviceList.setAdapter(adapter);
        binding.rvDeviceList.setHasFixedSize(true);
    }

    @Override
    protected void initListener() {
        //跳转到更多设置
        binding.ivSetting.setOnClickListener(v -> ActivityUtil.jump(this, MoreSettingActivity.class));
        //跳转到添加设备
        binding.llAddDevice.setOnClickListener(v -> {
            //蓝牙没有打开则弹出提示框
            if (!BluetoothUtil.isBluetoothEnable()) {
                showOpenBluetoothTip();
                return;
            }
            //位置服务没有打开则给出提示打开位置服务
            if (!LocationUtil.isLocationOpen(this)) {
                showOpenLocationTip();
                return;
            }
            //获取没有授权的权限
            String[] needGrantPermission = getNeedGrantPermission();
            // A non-empty array means at least one permission is missing, so the user first sees
            // an explanation and only requests the permissions on confirm.
            if (needGrantPermission.length > 0) {
                showPermissionDialog(getString(R.string.scanning_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        XXPermissions.with(HomeActivity.this)
                                .permission(needGrantPermission)
                                .request((granted, all) -> {
                                    // all is true only when every requested permission was
                                    // granted; a partial grant leaves the user on this screen.
                                    if (all) {
                                        jumpDeviceAddActivity();
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                jumpDeviceAddActivity();
            }
        });
        //设备点击事件
        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(DeviceListItem deviceListItem) {
                // A tap connects by the item's MAC and does not open the device screen until the
                // connection succeeds.
                clickDevice(deviceListItem.getMac());
            }
        });
        //设备长点击事件
        adapter.setOnItemLongClickListener(this::longClickDevice);
    }

    /**
     * 长点击设备显示删除弹窗
     */
    private void longClickDevice(DeviceListItem deviceListItem) {
        showDeleteDeviceDialog(deviceListItem.getMac());
    }

    /**
     * 跳转设备添加界面
     */
    private void jumpDeviceAddActivity() {
        ActivityUtil.jump(this, DeviceAddActivity.class);
    }

    /**
     * 删除设备
     */
    private void showDeleteDeviceDialog(String mac) {
        // The tip dialog is shared, so if another tip is already showing, this request is dropped
        // and nothing is deleted.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setMsg(getString(R.string.delete_device_msg));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                viewModel.deleteDevice(mac);
                // Compares against the MAC stored under "DeviceMac", which defaults to an empty
                // string. Only a match clears that MAC and sets the "false" flag to false, and the
                // reconnect check in initData needs that flag to be true.
                if (TextUtils.equals((String) spModel.getData("DeviceMac", ""), mac)
                ) {
                    //删除的是保存的设备则清空标志位
                    spModel.putData("DeviceMac", "");
                    spModel.putData("false", false);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 显示打开蓝牙的提示框
     */
    private void showOpenBluetoothTip() {
        if (msgDialogFragment.isAdded()) return;
        // The shared dialog keeps any icon an earlier caller set, so this sets it explicitly; the
        // delete and permission dialogs do not set it.
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.please_open_bluetooth));
        msgDialogFragment.setMsg(getString(R.string.open_bluetooth_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Only opens the system Bluetooth settings. Nothing waits for a result, so the
                // state is checked again on the next tap.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so deletions and additions made on other screens show up here.
        // The initData observer applies the result.
        viewModel.getDeviceList();

        // Never requests permissions. Scanning simply does not start until the add-device flow has
        // obtained them.
        startScan();
    }

    private void startScan() {
        String[] needGrantPermission = getNeedGrantPermission();
        // An empty array means every required permission is granted.
        if (needGrantPermission.length == 0) {
            devicePopViewModel.startScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info(TAG, "onPause");
        // Pairs with startScan in onResume, so scanning runs only while this screen is in the
        // foreground.
        devicePopViewModel.stopScan();
        // A waiting reconnect is dropped; the list reloaded in onResume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(DeviceListViewModel.class);
        viewModel.getDeviceListLiveData().observe(this, deviceList -> {
            // A null or empty list switches to the empty-state background, image and text.
            if (deviceList == null || deviceList.isEmpty()) {
                binding.clHome.setBackgroundResource(R.color.bg_color5);
                binding.ivNoDevice.setVisibility(View.VISIBLE);
                binding.rvDeviceList.setVisibility(View.INVISIBLE);
                binding.textView2.setText(R.string.add_you_device);
            } else {
                binding.ivNoDevice.setVisibility(View.INVISIBLE);
                binding.rvDeviceList.setVisibility(View.VISIBLE);
                binding.clHome.setBackgroundResource(R.color.white);
                adapter.submitList(deviceList);
                // Scrolls back to the first item, which is also the device the reconnect below
                // targets.
                binding.rvDeviceList.smoothScrollToPosition(0);
                binding.textView2.setText(R.string.connect_you_device);
                //1.回连当前的设备
                if (deviceList.get(0).isConnected() && (Boolean) spModel.getData("false", false)) {
                    // Waits 3 * 1000 = 3000 ms before reconnecting. A later list emission that
                    // meets the condition replaces an attempt that is still waiting.
                    handler.removeCallbacksAndMessages(null);
                    // The lambda reads the MAC from this emitted list when it runs.
                    // reconnectDevice checks Bluetooth again at that moment.
                    handler.postDelayed(() -> reconnectDevice(deviceList.get(0).getMac()), 3 * 1000);
                }

            }

        });

        devicePopViewModel = new ViewModelProvider(this).get(DevicePopViewModel.class);
        devicePopViewModel.getDevicePopInfoLiveData().observe(this, devicePopInfo -> {
            // The prompt needs both the show bit of the emission and the global popup switch. If
            // either is off, any open prompt is dismissed.
            if (devicePopInfo.isShow() && DevicePopViewModel.isDevicePopupOn()) {
                //显示扫描的设备
                DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
                if (deviceInfo == null) return;
                //是自身连接的设备则不显示
                if (devicePopViewModel.isInnerConnect(deviceInfo.getMac())) return;
                //是已添加的设备则不显示
                if (devicePopViewModel.isAlreadyInDeviceList(deviceInfo.getMac())) return;
                //显示设备连接的提示框
                showDeviceDialog(devicePopInfo);
            } else {
                hideDeviceDialog();
            }
        });
    }

    /**
     * 获取没有授权的权限
     */
    private String[] getNeedGrantPermission() {
        // A set removes any permission listed twice. HashSet does not keep the order of the
        // constant arrays.
        Set<String> needGrantSet = new HashSet<>();
        String[] needPermissions;
        // SDK_INT above R means API 31 or later, which takes the PERMISSIONS_V31 list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            needPermissions = Constant.PERMISSIONS_V31;
        } else {
            needPermissions = Constant.PERMISSIONS;
        }
        //循环查询需要授权的权限
        for (int i = 0; i < needPermissions.length; i++) {
            String permission = needPermissions[i];
            //未被授予权限加入集合
            if (!XXPermissions.isGranted(this, permission)) {
                needGrantSet.add(permission);
            }
        }
        // Returns an empty array when everything is granted; callers rely on its length.
        return needGrantSet.toArray(new String[0]);
    }

    /**
     * 点击设备
     */
    private void clickDevice(String mac) {
        //蓝牙没有打开则弹出提示框
        if (!BluetoothUtil.isBluetoothEnable()) {
            showOpenBluetoothTip();
            return;
        }
        //连接当前设备前先显示loading
        showLoadingDialog();
        // Both callbacks dismiss the loading dialog first, so it never stays open after a result.
        viewModel.connectDevice(mac, new DeviceListModel.IConnectCallBack() {
            @Override
            public void onSuccess() {
                loadingDialogFragment.dismissAllowingStateLoss();
                // A successful manual connect sets the "false" flag to false, so later list
                // emissions do not schedule a reconnect.
                spModel.putData("false", false);
                jumpDeviceActivity(mac);
            }

            @Override
            public void onFail() {
                loadingDialogFragment.dismissAllowingStateLoss();

                // 回连连接失败不toast
                if (!(Boolean) spModel.getData("false", false)) {
                    ToastUtil.showToast(HomeActivity.this, getString(R.string.device_connect_fail));
                }
            }
        });
    }

    /**
     * 回连设备
     */
    private void reconnectDevice(String mac) {
        //蓝牙没有打开则不回连
        if (!BluetoothUtil.isBluetoothEnable()) return;
        // Same connect call as clickDevice, but with no loading dialog, and failures are ignored
        // silently. On success it also sets the flag to false and opens the device screen.
        viewModel.connectDevice(mac, new DeviceListModel.IConnectCallBack() {
            @Override
            public void onSuccess() {
                spModel.putData("false", false);
                jumpDeviceActivity(mac);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 显示加载中的弹窗
     */
    private void showLoadingDialog() {
        // Guards against a second show when taps come in quickly while a connect is still pending.
        if (loadingDialogFragment.isAdded()) return;
        loadingDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 跳转设备界面
     */
    private void jumpDeviceActivity(String mac) {
        // An invalid address simply does nothing, and the loading dialog is already dismissed by
        // then.
        if (!BluetoothUtil.isBluetoothAddress(mac)) return;
        Intent intent = new Intent(this, DeviceActivity.class);
        // The device screen reads the MAC from the "DeviceMac" extra.
        intent.putExtra("DeviceMac", mac);
        startActivity(intent);
    }

    /**
     * 显示权限提示
     */
    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // Each call replaces the shared dialog's callback with the caller's, such as the
        // permission request from the add-device tap.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 显示位置服务提示框
     */
    private void showOpenLocationTip() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.location_disable));
        msgDialogFragment.setMsg(getString(R.string.location_open_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                LocationUtil.jumpLocationSetting(HomeActivity.this);
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 显示设备连接提示框
     */
    private void showDeviceDialog(DevicePopInfo devicePopInfo) {
        // Only one prompt at a time: emissions that arrive while it is showing are ignored until
        // it is dismissed.
        if (deviceDialogFragment.isAdded()) return;
        deviceDialogFragment.setDevicePopInfo(devicePopInfo);
        deviceDialogFragment.setOnDialogClick(new DeviceDialogFragment.OnDialogClick() {
            @Override
            public void onClickConnect(DevicePopInfo devicePopInfo) {
                DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
                if (deviceInfo == null) return;
                //蓝牙没有打开则弹出提示框
                if (!BluetoothUtil.isBluetoothEnable()) {
                    showOpenBluetoothTip();
                    return;
                }
                //连接当前设备前先显示loading
                showLoadingDialog();
                devicePopViewModel.connectDevice(deviceInfo.getMac(), new DevicePopModel.IResultCallBack() {
                    @Override
                    public void onSuccess() {
                        loadingDialogFragment.dismissAllowingStateLoss();
                        // Unlike jumpDeviceActivity, this opens the device screen without a
                        // "DeviceMac" extra.
                        ActivityUtil.jump(HomeActivity.this, DeviceActivity.class);
                    }

                    @Override
                    public void onFail() {
                        loadingDialogFragment.dismissAllowingStateLoss();
                        ToastUtil.showToast(HomeActivity.this, getString(R.string.device_connect_fail));
                    }
                });
            }

            @Override
            public void onCancel(DevicePopInfo devicePopInfo) {
                //拉黑当前设备
                DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
                if (deviceInfo == null) return;
                // Passes a duration of 15 * 1000 = 15000 with the MAC. Dismissing the prompt and
                // letting it time out are handled the same way.
                devicePopViewModel.addDeviceToBlock(deviceInfo.getMac(), 15 * 1000);
            }

            @Override
            public void overTime(DevicePopInfo devicePopInfo) {
                //拉黑当前设备
                DeviceInfo deviceInfo = devicePopInfo.getDeviceInfo();
                if (deviceInfo == null) return;
                devicePopViewModel.addDeviceToBlock(deviceInfo.getMac(), 15 * 1000);
            }
        });
        // FragmentManager throws IllegalStateException when show is called after the activity
        // state was saved. The prompt is then skipped and only logged.
        try {
            deviceDialogFragment.show(getSupportFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            LogUtil.info(TAG, "showDeviceDialog ERROR");
        }
    }

    /**
     * 隐藏设备连接提示框
     */
    private void hideDeviceDialog() {
        // Dismiss only when attached, because the else branch above runs on every hide emission,
        // even when no prompt is open.
        if (!deviceDialogFragment.isAdded()) return;
        deviceDialogFragment.dismiss();
    }
}
