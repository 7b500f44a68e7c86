/*
 * Lists scanned devices, limited by the product id passed in the "filter_pid" extra, and connects
 * to the one the user taps. A loading dialog covers the connection attempt. On success the screen
 * sets result code 1 and finishes; on failure it hides the dialog and shows a toast.
 */
package com.zenvolia.audio.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvolia.audio.R;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.databinding.ActivityDeviceAddBinding;
import com.zenvolia.audio.model.DeviceScanModel;
import com.zenvolia.audio.ui.adapter.DeviceScanListAdapter;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.LoadingDialogFragment;
import com.zenvolia.audio.viewmodel.DeviceScanViewModel;
import com.yscoco.lib.util.ToastUtil;

public class DeviceAddActivity extends BaseActivity<ActivityDeviceAddBinding> {

    //视图模型（处理业务逻辑）
    private DeviceScanViewModel viewModel;
    //适配器（管理 RecyclerView）
    private DeviceScanListAdapter adapter;
    // 加载对话框
    private final LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();

    @Override
    protected ActivityDeviceAddBinding getViewBinding() {
        return ActivityDeviceAddBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        //初始化适配器
        adapter = new DeviceScanListAdapter(false);
        //设置RecyclerView
        binding.rvScanDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScanDeviceList.setAdapter(adapter);
        binding.rvScanDeviceList.setHasFixedSize(true);

    }

    @Override
    protected void initData() {
        // When the extra is missing, pid is 0, and that value is passed to setPidFilter unchanged.
        int pid = getIntent().getIntExtra("filter_pid", 0);
        //初始化viewModel
        viewModel = new ViewModelProvider(this).get(DeviceScanViewModel.class);
        //添加观察者
        viewModel.getDeviceListLiveData().observe(this, deviceList -> adapter.submitList(deviceList));
        //增加过滤列表过滤条件
        viewModel.setPidFilter(pid);
    }


    @Override
    protected void initListener() {
        //返回键
        binding.ivBack.setOnClickListener(view -> finish());

        //回调 “连接” 按钮点击事件
        adapter.setOnItemClickListener(this::clickScannedDevice);
    }


    /**
     * The dialog is shown before the connection starts; both callback branches hide it again.
     */
    private void clickScannedDevice(DeviceListItem deviceListItem) {
        showLoadingDialog();
        connectDevice(deviceListItem.getMac());
    }

    public void connectDevice(String mac) {
        viewModel.connectDevice(mac, new DeviceScanModel.IResultCallBack() {
            @Override
            public void onSuccess() {
                hideLoadingDialog();
                // Result code 1 tells the calling screen that a device connected.
                setResult(1);
                DeviceAddActivity.this.finish();
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                ToastUtil.showToast(DeviceAddActivity.this, getString(R.string.device_connect_fail));
            }
        });
    }

    private void hideLoadingDialog() {
        // The connection callback can arrive after the activity is destroyed, so dismissing is
        // skipped then.
        if(isDestroyed()){
            return;
        }
        loadingDialogFragment.dismissAllowingStateLoss();
    }

    private void showLoadingDialog() {
        // Showing a fragment that is already added would throw, so repeated taps while connecting
        // reuse the visible dialog.
        if(loadingDialogFragment.isAdded()){
            return;
        }
        loadingDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
