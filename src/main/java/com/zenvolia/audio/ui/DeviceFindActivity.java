/*
 * Creates a DeviceFindViewModel in initData and asks it for the device list each time the screen
 * resumes. No views or listeners are set up here, and the returned list is not observed in this
 * class.
 */
package com.zenvolia.audio.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.databinding.ActivityDeviceFindBinding;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.DeviceSelectDialogFragment;
import com.zenvolia.audio.ui.dialog.MapSelectDialogFragment;
import com.zenvolia.audio.ui.dialog.MsgTitleIconDialogFragment;
import com.zenvolia.audio.viewmodel.DeviceFindViewModel;

public class DeviceFindActivity extends BaseActivity<ActivityDeviceFindBinding> {

    private DeviceFindViewModel viewModel;
    private String mac = "";

    //图标的对话框
    private final MsgTitleIconDialogFragment msgDialogFragment = new MsgTitleIconDialogFragment();
    //地图选择对话框
    private final MapSelectDialogFragment mapSelectDialogFragment = new MapSelectDialogFragment();

    private final DeviceSelectDialogFragment selectDeviceDialog = new DeviceSelectDialogFragment();

    @Override
    protected ActivityDeviceFindBinding getViewBinding() {
        return ActivityDeviceFindBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    String isMac = "";
    @Override
    protected void initData() {
        //初始化viewModel
        viewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);
    }

    /**
     * Refreshes the list every time the screen returns to the foreground. viewModel must already
     * have been created by initData before this runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取设备列表
        viewModel.getDeviceList();
    }

    @Override
    protected void initListener() {

    }

}
