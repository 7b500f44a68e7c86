/*
 * Shows the headset's name, product-specific styling and battery levels on the device home screen,
 * using the view model held by the hosting DeviceActivity. initView fetches that view model, and
 * initData subscribes to connection state, name and battery before asking for the connection
 * status. Each connection update restyles the screen for the current product and, when connected,
 * requests name, battery and ANC mode. viewModel is null until initView runs, so initData and
 * lazyInit depend on it running first.
 */
package com.zenvolia.audio.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.data.BatteryInfo;
import com.zenvolia.audio.databinding.FragmentDeviceHomeBinding;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.base.BaseFragment;
import com.zenvolia.audio.viewmodel.DeviceViewModel;
import com.yscoco.lib.util.LogUtil;

import java.util.Objects;

public class DeviceHomeFragment extends BaseFragment<FragmentDeviceHomeBinding> {
    private DeviceViewModel viewModel;

    @Override
    protected FragmentDeviceHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void lazyInit() {
        viewModel.getDeviceNameLiveData().observe(this, this::updateDeviceNameUI);
    }

    @Override
    protected void initView() {
        // The cast throws if the fragment is hosted by any other activity, and requireNonNull
        // throws if it is not attached.
        viewModel = Objects.requireNonNull((DeviceActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initData() {
        viewModel.getConnectStateLiveData().observe(this, this::updateConnectStateUI);
        viewModel.getDeviceNameLiveData().observe(this, this::updateDeviceNameUI);
        viewModel.getBatteryLiveData().observe(this, this::updateBatteryUI);
        // Called only after the observers above are registered, so any value it posts is received.
        viewModel.getConnectStatus();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 更新设备名字UI
     */
    private void updateDeviceNameUI(String deviceName) {
        binding.tvDeviceName.setText(deviceName);
    }

    /**
     * 更新连接状态UI
     */
    @SuppressLint("SetTextI18n")
    private void updateConnectStateUI(boolean isConnect) {
        LogUtil.info(TAG, "updateConnectStateUI = " + isConnect);
        // Restyling runs on every state change, connected or not.
        updateDeviceStyle();
        if (isConnect) {
            // Name and battery replies come back through the observers registered in initData; ANC
            // mode is not observed on this screen.
            viewModel.getDeviceName();
            viewModel.getBattery();
            viewModel.getAncMode();
        } else {
            // On disconnect the battery figures are replaced with "-" placeholders.
            binding.tvBatteryLeft.setText("-");
            binding.tvBatteryRight.setText("-");
            binding.tvAllBattery.setText("-");
        }
    }

    /**
     * 根据产品更新UI
     */
    private void updateDeviceStyle() {
        Product product = DeviceManager.getInstance().getCurrentProduct();
        // With no current product the layout is left as it is.
        if (product == null) return;

        if (TextUtils.equals(Product.D72.getProductName(), product.getProductName())) {
            binding.tvTitle.setText("Open-Ear Bluetooth Earphones");
        } else {
            binding.tvTitle.setText("Bluetooth Headphones");
        }

        binding.ivDeviceImage.setImageResource(product.getProductImage());
        // Exactly one of the two battery layouts is visible: linearLayout for key-set products,
        // llHeadAll for the rest.
        binding.llHeadAll.setVisibility(product.isSupportKeySet() ? View.GONE : View.VISIBLE);
        binding.linearLayout.setVisibility(product.isSupportKeySet() ? View.VISIBLE : View.GONE);
        // The bar only displays a level and is disabled so it cannot be dragged.
        binding.skViewAll.setEnabled(false);
    }

    /**
     * 更新电量UI
     */
    @SuppressLint("SetTextI18n")
    private void updateBatteryUI(BatteryInfo batteryInfo) {
        int leftBattery = batteryInfo.getLeftBattery();
        // Zero is treated as unknown: 0 shows "-", 85 shows "85%".
        binding.tvBatteryLeft.setText((leftBattery == 0 ? "-" : leftBattery + "%"));
        int rightBattery = batteryInfo.getRightBattery();
        binding.tvBatteryRight.setText(rightBattery == 0 ? "-" : rightBattery + "%");
        batteryInfo.getCaseBattery();
        binding.tvAllBattery.setText((leftBattery == 0 ? "-" : leftBattery + "%"));
        binding.skViewAll.setProgress(leftBattery);
    }

}
