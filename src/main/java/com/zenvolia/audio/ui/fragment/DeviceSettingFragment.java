/*
 * Backs the device settings screen: work mode, rename, auto power-off timer, in-ear detection, key
 * settings, firmware upgrade, manual and reset. initView takes the activity's view model,
 * registers observers and requests the connection status. Each connection update refreshes the
 * key-setting row and re-queries name, work mode, timing and hearing mode, whose replies reach the
 * rows through those observers. User actions go through dialog instances kept in fields, each
 * guarded by isAdded, and one message dialog serves the rename-success, rename-failure and reset
 * prompts, so only one of them can be on screen at once. The power-off time travels as a
 * big-endian minute count, and a local CountDownTimer shows the remaining time.
 */
package com.zenvolia.audio.ui.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolia.audio.R;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.constant.protocol.HearingMode;
import com.zenvolia.audio.constant.protocol.WorkMode;
import com.zenvolia.audio.databinding.FragmentDeviceSettingsBinding;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.FirmwareUpgradeActivity;
import com.zenvolia.audio.ui.KeySettingActivity;
import com.zenvolia.audio.ui.base.BaseFragment;
import com.zenvolia.audio.ui.dialog.EditDialogFragment;
import com.zenvolia.audio.ui.dialog.MsgDialogFragment;
import com.zenvolia.audio.ui.dialog.PickerDialogFragment;
import com.zenvolia.audio.ui.dialog.TimePickerDialogFragment;
import com.zenvolia.audio.util.AppUtil;
import com.zenvolia.audio.viewmodel.DeviceViewModel;
import com.yscoco.lib.util.ActivityUtil;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DeviceSettingFragment extends BaseFragment<FragmentDeviceSettingsBinding> {
    private DeviceViewModel viewModel;
    //消息dialog
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    //编辑dialog
    private final EditDialogFragment editDialogFragment = new EditDialogFragment();
    //选择dialog
    private final PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();
    //选择时间dialog
    private final TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();

    /**
     * The only timer writing tvCloseTime; updateTimeUI cancels it before making a new one, so two
     * timers never update the label together.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected FragmentDeviceSettingsBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceSettingsBinding.inflate(inflater, container, false);
    }

    private void updateDeviceNameUI(String deviceName) {
        binding.tvDeviceName.setText(deviceName);
    }


    @Override
    protected void initView() {
        // The cast throws if the host is not a DeviceActivity, and requireNonNull throws if the
        // fragment is detached.
        viewModel = Objects.requireNonNull((DeviceActivity) getActivity()).getViewModel();

        viewModel.getConnectStateLiveData().observe(this, this::updateConnectStateUI);
        viewModel.getDeviceNameLiveData().observe(this, this::updateDeviceNameUI);
        viewModel.getWorkModeLiveData().observe(this, this::updateWorkMode);
        viewModel.getTimingModeLiveData().observe(this, this::updateTimingMode);
        viewModel.getDurationLiveData().observe(this, this::updateTimeUI);
        // Any mode other than ON unchecks the switch. setChecked fires the checked-change listener
        // when the state changes, so once initListener has run, a reported mode that differs from
        // the switch also goes back through setHearingMode.
        viewModel.getHearingModeLiveData().observe(this, hearingMode -> binding.swAutoPop.setChecked(hearingMode == HearingMode.ON));
        viewModel.getRebootLiveData().observe(this, isRebooted -> {
            Objects.requireNonNull((DeviceActivity) getActivity()).spModel.putData("false", isRebooted);
        });
        // Issued after every observer is registered, so any values it posts are seen.
        viewModel.getConnectStatus();
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetTextI18n")
    private void updateWorkMode(WorkMode workMode) {
        // Any mode other than NORMAL is shown as game mode.
        binding.tvMode.setText(getString(workMode == WorkMode.NORMAL ? R.string.music_mode : R.string.game_mode));
    }

    /**
     * 两个字节按大端组成分钟数, 换算成秒后更新倒计时
     */
    private void updateTimingMode(byte[] timing) {
        // Needs at least two bytes. Example: {0x01, 0x2C} gives 256 | 44 = 300 minutes, which is
        // 18000 seconds.
        int high = (timing[0]&0xFF)<<8;
        int low = timing[1]&0xFF;
        int seconds = (high|(low)) * 60;
        // Routed through the same method as the duration live data, so both sources restart the
        // one countdown.
        updateTimeUI((long) seconds);
    }

    /**
     * 根据产品更新UI
     */
    private void updateDeviceStyle() {
        Product product = DeviceManager.getInstance().getCurrentProduct();
        if (product == null) return;
        // The key-setting row is shown only for products that support key settings.
        binding.slKeySetting.setVisibility(product.isSupportKeySet() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void lazyInit() {

    }

    /**
     * Each row opens a dialog or another screen; only the in-ear switch sends a command directly.
     */
    @Override
    protected void initListener() {
        //选择工作模式
        binding.slModeSelect.setOnClickListener(v -> showWorkModeDialog());
        //跳转按键设置
        binding.slKeySetting.setOnClickListener(v -> ActivityUtil.jump(getActivity(), KeySettingActivity.class));
        //修改名字
        binding.slEditName.setOnClickListener(v -> showRenameDialog());
        //自动关机
        binding.slPowerOff.setOnClickListener(v -> showTimePickDialog());
        //跳转操作说明
        binding.slUserGuide.setOnClickListener(v -> AppUtil.jumpOperatingManual(getActivity()));
        //跳转固件升级
        binding.slUpdate.setOnClickListener(v -> ActivityUtil.jump(getActivity(), FirmwareUpgradeActivity.class));
        //设备重置
        binding.slDeviceReset.setOnClickListener(v -> showDialogReset());
        //设置入耳检测
        binding.swAutoPop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every checked change sends a command, including changes made by setChecked in the
            // hearing-mode observer.
            viewModel.setHearingMode(isChecked ? HearingMode.ON : HearingMode.OFF);
        });
    }

    /**
     * 显示工作模式选择弹窗
     */
    private void showWorkModeDialog() {
        // The picker is one reused instance, so a second tap while it is showing does nothing.
        if (pickerDialogFragment.isAdded()) return;
        pickerDialogFragment.setData(List.of(getString(R.string.music_mode),
                getString(R.string.game_mode)));

        // Preselects the current mode; if no mode is known yet, the picker keeps its own default.
        WorkMode workMode = viewModel.getWorkModeLiveData().getValue();
        if (workMode != null) {
            switch (workMode) {
                case NORMAL:
                    pickerDialogFragment.setDefaultPosition(0);
                    break;
                case GAME:
                    pickerDialogFragment.setDefaultPosition(1);
                    break;
            }
        }

        pickerDialogFragment.show(getChildFragmentManager(), TAG);
        // Positions follow the order of the list above: 0 is music (NORMAL), 1 is game (GAME).
        pickerDialogFragment.setSelectedListener((position, value) -> {
            switch (position) {
                case 0:
                    viewModel.setWorkMode(WorkMode.NORMAL);
                    break;
                case 1:
                    viewModel.setWorkMode(WorkMode.GAME);
                    break;
            }
        });
    }

    /**
     * 显示定时关闭弹窗
     */
    private void showTimePickDialog() {
        if (timePickerDialogFragment.isAdded()) return;
        timePickerDialogFragment.setSelectedListener(new TimePickerDialogFragment.OnSelectedListener() {
            @Override
            public void onSelected(int hour, int min, int second) {
                // The seconds wheel is ignored. Example: 1 h 30 min gives 5400 seconds.
                int time = hour * 60 * 60 + min * 60;
                // The local stop task takes seconds, while the device command below carries
                // minutes.
                viewModel.stopMusicDelay(time);
                int minutes = time / 60;
                // 5400 / 60 = 90 minutes, sent as {0x02, 0x00, 0x5A}. The two bytes hold minutes
                // up to 65535; higher bits are cut off by the byte casts.
                viewModel.setTimingMode(new byte[]{0x02, (byte) (minutes >> 8), (byte) minutes});
            }

            @Override
            public void onCancel() {
                // Cancelling stops the local task and sends a zero minute count with the same 0x02
                // prefix.
                viewModel.cancelStopMusicTask();
                viewModel.setTimingMode(new byte[]{0x02, 0, 0});
            }
        });
        timePickerDialogFragment.show(getParentFragmentManager(), TAG);
    }

    /**
     * 显示修改名字弹窗
     */
    private void showRenameDialog() {
        if (editDialogFragment.isAdded()) return;
        editDialogFragment.setTitle(getString(R.string.edit_name));
        // Pre-fills the field with the current name, which is null if no name has arrived yet.
        editDialogFragment.setLastEditText(viewModel.getDeviceNameLiveData().getValue());
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String editStr) {
                //修改设备名字
                viewModel.editDeviceName(editStr, isEdit -> {
                    // The view model's callback decides which tip appears; on success the user is
                    // offered a reboot.
                    if (isEdit) {
                        //显示修改名字成功 dialog
                        showEditNameSuccessTip();
                    } else {
                        //显示修改名字失败 dialog
                        showEditNameFailTip();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.show(getParentFragmentManager(), TAG);
    }

    /**
     * 显示修改名字成功 dialog
     */
    private void showEditNameSuccessTip() {
        // The message dialog is shared, so this tip is dropped if another prompt is already
        // showing.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.edit_device_name_success));
        msgDialogFragment.setMsg(getString(R.string.edit_device_name_reboot));
        // The cancel button lets the user decline the reboot.
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                //重启设备
                viewModel.rebootDevice();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getParentFragmentManager(), TAG);
    }

    /**
     * 显示修改名字失败 dialog
     */
    private void showEditNameFailTip() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.edit_name));
        msgDialogFragment.setMsg(getString(R.string.edit_device_name_failed));
        // Only a confirm button is shown, because this tip just reports the failure.
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.show(getParentFragmentManager(), TAG);
    }

    private void showDialogReset() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.device_reset));
        msgDialogFragment.setMsg(getString(R.string.is_device_reset));
        msgDialogFragment.setColor(R.color.text_color3);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            // Confirming sends the reset through getDeviceResetMode.
            @Override
            public void onConfirm() {
                //重置设备
                viewModel.getDeviceResetMode();
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getParentFragmentManager(), TAG);
    }

    /**
     * 更新连接状态UI
     */
    private void updateConnectStateUI(boolean isConnect) {
        // The isConnect value is not used: both connect and disconnect updates restyle the screen
        // and re-query the device.
        updateDeviceStyle();
        viewModel.getDeviceName();
        viewModel.getWorkMode();
        viewModel.getTimingMode();
        viewModel.getHearingMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the fragment is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 更新倒计时UI
     */
    @SuppressLint("SetTextI18n")
    private void updateTimeUI(Long duration) {
        // The old countdown is cancelled first, so a new duration or a zero both stop it.
        if (countDownTimer != null) countDownTimer.cancel();
        // duration is unboxed here, so a null value would throw; zero shows the "none" text.
        if (duration == 0) {
            binding.tvCloseTime.setText(R.string.none);
        } else {
            // duration is in seconds; it is converted to milliseconds, with one tick per second.
            countDownTimer = new CountDownTimer(duration * 1000L, 1000L) {
                @Override
                public void onTick(long timeLeft) {
                    // Example: 5399000 ms becomes 5399 s and shows as 01:29:59.
                    timeLeft = timeLeft / 1000;
                    // The timer can outlive the view, so ticks after the binding is cleared are
                    // ignored.
                    if (binding == null) return;
                    binding.tvCloseTime.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", timeLeft / 3600, timeLeft % 3600 / 60, timeLeft % 60));
                }

                @Override
                public void onFinish() {
                    if (binding == null) return;
                    // When the countdown ends, the label returns to "none".
                    binding.tvCloseTime.setText(R.string.none);
                }
            };
            countDownTimer.start();
        }
    }
}
