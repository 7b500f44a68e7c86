/*
 * Shows the device's current firmware version, name and image, then fetches the cloud version and
 * compares the two to set the upgrade prompt. A tap on the upgrade button passes three gates: no
 * upgrade already running, the view model reporting ready, and a user-confirmed dialog. Only then
 * does startOta run. OTA callbacks drive the progress display and the success or failure state.
 * One MsgDialogFragment serves both the upgrade confirmation and the exit warning, so only one of
 * them can be shown at a time.
 */
package com.zenvolia.audio.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.zenvolia.audio.R;
import com.zenvolia.audio.databinding.ActivityFirmwareUpgradeBinding;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.MsgDialogFragment;
import com.zenvolia.audio.viewmodel.OtaViewModel;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.StringUtil;
import com.yscoco.lib.util.ToastUtil;
import com.yscoco.lib.util.VersionUtil;

//固件升级
public class FirmwareUpgradeActivity extends BaseActivity<ActivityFirmwareUpgradeBinding> {
    //视图模型（处理业务逻辑）
    private OtaViewModel viewModel;

    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    @Override
    protected ActivityFirmwareUpgradeBinding getViewBinding() {
        return ActivityFirmwareUpgradeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(OtaViewModel.class);
        // The version read when the screen opens is captured by the observer lambda. Later
        // comparisons use this value, not any version installed afterwards.
        String version = viewModel.getVersionName();
        binding.tvFirmwareVersion.setText(getString(R.string.current_firmware_version, version));
        binding.tvDeviceName.setText(viewModel.getDeviceName());
        binding.ivDeviceImg.setImageResource(viewModel.getDeviceImageRes());

        viewModel.getCloudFirmwareVersionLiveData().observe(this, cloudFirmwareVersion -> {
            updateUpgradeInfoUI(version, cloudFirmwareVersion);
        });
        viewModel.getCloudUpgradeInfo();
    }

    private void updateUpgradeInfoUI(String version, String cloudFirmwareVersion) {
        // A positive compareVersions(cloud, local) selects the upgrade-available text. A zero or
        // negative result, or either version failing isValidVersion, shows latest_version.
        if(VersionUtil.isValidVersion(version) && VersionUtil.isValidVersion(cloudFirmwareVersion)){
            //版本验证
            boolean isValidUpdate = VersionUtil.compareVersions(cloudFirmwareVersion, version) > 0;
            if (isValidUpdate) {
                binding.tvUpgradeTip.setText(getString(R.string.upgrade_available, cloudFirmwareVersion));
                binding.tvUpgrade.setText(R.string.upgrade_now);
                binding.tvUpgrade.setTextColor(getColor(R.color.bg_color));
            }else {
                binding.tvUpgradeTip.setText(R.string.latest_version);
                // The button text is the same in every branch; only the tip text and the text
                // colour change.
                binding.tvUpgrade.setText(R.string.upgrade_now);
                binding.tvUpgrade.setTextColor(getColor(R.color.text_color));
            }
        }else {
            binding.tvUpgradeTip.setText(R.string.latest_version);
            binding.tvUpgrade.setText(R.string.upgrade_now);
            binding.tvUpgrade.setTextColor(getColor(R.color.text_color));
        }

    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        //返回键
        binding.ivBack.setOnClickListener(view -> finish());

        // The upgrading check comes first, so taps during an OTA are ignored silently instead of
        // showing the latest-version toast.
        binding.piUpgrade.setOnClickListener(view -> {
            //正在升级，直接返回
            if(viewModel.isUpgrading()) return;

            //不符合升级条件
            if(!viewModel.isReadyUpgrade()){
                ToastUtil.showToast(this, getString(R.string.latest_version));
                return;
            }
            // This value may be null if the cloud version never arrived, in which case
            // showUpgradeConfirmDialog returns without showing anything.
            String cloudFirmwareVersion = viewModel.getCloudFirmwareVersionLiveData().getValue();
            //用户点击升级按钮弹窗确认是否开始升级
            showUpgradeConfirmDialog(cloudFirmwareVersion);
        });
    }

    @Override
    public void onBackPressed() {
        // While an upgrade runs, back asks for confirmation through the exit dialog instead of
        // closing at once.
        if(viewModel.isUpgrading()){
            showExitDialog();
        }else {
            super.onBackPressed();
        }
    }

    //用户确认后开始升级
    private void startOta(){
        viewModel.startOta(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                LogUtil.info(TAG, "onStartOTA");
            }

            @Override
            public void onNeedReconnect(String mac, boolean isNeedReconnect) {
                LogUtil.info(TAG, "onNeedReconnect mac = " + mac + " isNeedReconnect = " + isNeedReconnect);
            }

            @Override
            public void onProgress(int type, float progress) {
                LogUtil.info(TAG, "onProgress type = " + type + " progress = " + progress);
                // Progress is rounded to a whole percent, e.g. 42.6 becomes 43, shown as "43%" and
                // set on piUpgrade.
                int current = Math.round(progress);
                binding.piUpgrade.setProgress(current);
                binding.tvUpgrade.setText(current + "%");
            }

            @Override
            public void onStopOTA() {
                LogUtil.info(TAG, "onStopOTA");
                // onStopOTA is handled as the success path, while both onCancelOTA and onError
                // lead to onUpgradeFail.
                onUpgradeSuccess();
            }

            @Override
            public void onCancelOTA() {
                LogUtil.info(TAG, "onCancelOTA");
                onUpgradeFail();
            }

            @Override
            public void onError(BaseError error) {
                LogUtil.info(TAG, "onError + " + error);
                onUpgradeFail();
            }
        });
    }

    //固件升级成功显示
    private void onUpgradeSuccess() {
        // The displayed version is updated only when a cloud version is known; otherwise the old
        // text stays.
        String cloudFirmwareVersion = viewModel.getCloudFirmwareVersionLiveData().getValue();
        if(!StringUtil.isNullOrEmpty(cloudFirmwareVersion)){
            binding.tvFirmwareVersion.setText(getString(R.string.current_firmware_version, cloudFirmwareVersion));
        }

        binding.tvUpgradeTip.setText(R.string.upgrade_success);
        // Making piUpgrade unclickable stops further taps from reaching its click listener after
        // success.
        binding.piUpgrade.setClickable(false);
    }

    //固件升级失败显示
    private void onUpgradeFail() {
        binding.tvUpgradeTip.setText(R.string.upgrade_failed);
        // INVISIBLE hides the button and its label while keeping their space in the layout.
        binding.piUpgrade.setVisibility(View.INVISIBLE);
        binding.tvUpgrade.setVisibility(View.INVISIBLE);
    }

    private void showUpgradeConfirmDialog(String cloudFirmwareVersion) {
        if(cloudFirmwareVersion == null) return;

        // The dialog is shared with showExitDialog; if either is showing, nothing happens.
        // Otherwise the title, message and click handler are replaced before showing.
        if(msgDialogFragment.isAdded()){
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.firmware_upgrade));
        msgDialogFragment.setMsg(getString(R.string.upgrade_confirm, cloudFirmwareVersion));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                //开始固件升级
                startOta();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showExitDialog() {
        if(msgDialogFragment.isAdded()){
            return;
        }
        msgDialogFragment.setTitle(getString(R.string.upgrade_exit_tip));
        msgDialogFragment.setMsg(getString(R.string.upgrade_exit_confirm));
        msgDialogFragment.setIconResId(R.drawable.ic_hint);
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Confirming closes the screen even though the upgrade is still running.
                FirmwareUpgradeActivity.this.finish();
            }
            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
