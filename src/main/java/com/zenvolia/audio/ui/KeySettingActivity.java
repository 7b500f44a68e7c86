/*
 * Screen for choosing what each earbud gesture (single, double and triple tap, and long press)
 * does, one side at a time. The ViewModel holds the selected side and the latest UiInfo. The radio
 * group switches the side, swaps the ear images and asks for the info again, and each UiInfo
 * emission fills the four labels for that side. Tapping a row opens a picker over the supported
 * functions with the current one preselected, and the picked function goes back through setUi. The
 * screen finishes itself when the connect state turns false.
 */
package com.zenvolia.audio.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.R;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.constant.protocol.UiAction;
import com.zenvolia.audio.constant.protocol.UiFunction;
import com.zenvolia.audio.data.UiInfo;
import com.zenvolia.audio.databinding.ActivityKeySettingBinding;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.PickerDialogFragment;
import com.zenvolia.audio.viewmodel.KeySettingViewModel;
import com.yscoco.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键设置
 */
public class KeySettingActivity extends BaseActivity<ActivityKeySettingBinding> {

    /**
     * A single picker instance; showSelectDialog returns early while it is attached, so only one
     * picker is ever open.
     */
    private final PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();

    private KeySettingViewModel viewModel;

    @Override
    protected ActivityKeySettingBinding getViewBinding() {
        return ActivityKeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Created here rather than in initData because initData observes it, so initView must run
        // first.
        viewModel = new ViewModelProvider(this).get(KeySettingViewModel.class);
        // Starts on the left ear, matching the side initData sets.
        initViewGroup(DeviceSide.LEFT);
    }

    @Override
    protected void initData() {
        viewModel.getUiInfoLiveData().observe(this, this::updateKeySettingUI);
        viewModel.getConnectStateLiveData().observe(this, this::updateConnectStateUI);
        // Runs after both observers are registered, so they receive whatever the ViewModel emits
        // from here on.
        viewModel.setDeviceSide(DeviceSide.LEFT);
    }

    private void updateConnectStateUI(Boolean connectState) {
        // A true state leaves the screen open; only a false state closes it.
        if (connectState) return;
        finish();
    }

    private void updateKeySettingUI(UiInfo uiInfo) {
        DeviceSide deviceSide = viewModel.getDeviceSide();
        // Both values must be known before any label can be filled; until then the update is
        // skipped.
        if (uiInfo == null || deviceSide == null) return;

        if (deviceSide == DeviceSide.LEFT) {
            // getUiFunctionString gives a string resource id, passed here to setText(int) and at
            // the picker to getString.
            binding.tvOneClickFun.setText(viewModel.getUiFunctionString(uiInfo.getLeftOneClickFunction()));
            binding.tvDoubleClickFun.setText(viewModel.getUiFunctionString(uiInfo.getLeftTwoClickFunction()));
            binding.tvThreeClickFun.setText(viewModel.getUiFunctionString(uiInfo.getLeftThreeClickFunction()));
            binding.tvLongPressFun.setText(viewModel.getUiFunctionString(uiInfo.getLeftLongClickFunction()));
        } else if (deviceSide == DeviceSide.RIGHT) {
            binding.tvOneClickFun.setText(viewModel.getUiFunctionString(uiInfo.getRightOneClickFunction()));
            binding.tvDoubleClickFun.setText(viewModel.getUiFunctionString(uiInfo.getRightTwoClickFunction()));
            binding.tvThreeClickFun.setText(viewModel.getUiFunctionString(uiInfo.getRightThreeClickFunction()));
            binding.tvLongPressFun.setText(viewModel.getUiFunctionString(uiInfo.getRightLongClickFunction()));
        } else {
            // Only logs, leaving the labels as they were.
            LogUtil.debug(TAG, "NO MATCH SIDE");
        }
    }

    @Override
    protected void initListener() {
        //返回
        binding.ivBack.setOnClickListener(v -> finish());
        //切换左右耳
        binding.rgSelectEar.setOnCheckedChangeListener((group, checkedId) -> {
            // Only rb_btn_ear_l maps to LEFT; any other checked id is treated as RIGHT.
            initViewGroup(checkedId == R.id.rb_btn_ear_l ? DeviceSide.LEFT : DeviceSide.RIGHT);
            viewModel.setDeviceSide(checkedId == R.id.rb_btn_ear_l ? DeviceSide.LEFT : DeviceSide.RIGHT);
            // Fetches the info again so the labels refresh for the new side.
            viewModel.getUIInfo();
        });
        //选择点击
        binding.slClick.setOnClickListener(v -> showSelectDialog(UiAction.CLICK));
        //选择双击
        binding.slDoubleClick.setOnClickListener(v -> showSelectDialog(UiAction.DOUBLE_CLICK));
        //选择三击
        binding.slThreeClick.setOnClickListener(v -> showSelectDialog(UiAction.TRIPLE_HIT));
        //选择长按
        binding.slLongClick.setOnClickListener(v -> showSelectDialog(UiAction.LONG_PRESS));
    }

    /**
     * 切换不同的按键UI
     *
     * @param deviceSide 左右耳
     */
    private void initViewGroup(DeviceSide deviceSide) {
        // Exactly one of ivButEarL and ivButEarR is visible, and the centre image swaps between
        // two drawables.
        binding.ivButEarL.setVisibility(deviceSide == DeviceSide.LEFT ? View.VISIBLE : View.GONE);
        binding.ivButEar.setImageResource(deviceSide == DeviceSide.LEFT ? R.drawable.ic_right_ear : R.drawable.ic_ear_l);
        binding.ivButEarR.setVisibility(deviceSide == DeviceSide.LEFT ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示选择列表
     *
     * @param action 按键操作
     */
    private void showSelectDialog(UiAction action) {
        //检查弹窗、Activity状态
        if (pickerDialogFragment.isAdded() || !isVisible || this.isDestroyed()) return;
        // Uses the last emitted value instead of querying the device, so the picker reflects what
        // the labels show.
        UiInfo uiInfo = viewModel.getUiInfoLiveData().getValue();
        DeviceSide deviceSide = viewModel.getDeviceSide();
        if (uiInfo == null || deviceSide == null) return;
        List<UiFunction> uiFunctionList = uiInfo.getUiFunctionList();
        if (uiFunctionList == null || uiFunctionList.isEmpty()) return;

        // Stays NONE if the action matches none of the cases.
        UiFunction selectFunction = UiFunction.NONE;
        //获取当前选中的功能
        if (deviceSide == DeviceSide.LEFT) {
            switch (action) {
                case CLICK:
                    selectFunction = uiInfo.getLeftOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectFunction = uiInfo.getLeftTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectFunction = uiInfo.getLeftThreeClickFunction();
                    break;
                case LONG_PRESS:
                    selectFunction = uiInfo.getLeftLongClickFunction();
                    break;
            }
        } else if (deviceSide == DeviceSide.RIGHT) {
            switch (action) {
                case CLICK:
                    selectFunction = uiInfo.getRightOneClickFunction();
                    break;
                case DOUBLE_CLICK:
                    selectFunction = uiInfo.getRightTwoClickFunction();
                    break;
                case TRIPLE_HIT:
                    selectFunction = uiInfo.getRightThreeClickFunction();
                    break;
                case LONG_PRESS:
                    selectFunction = uiInfo.getRightLongClickFunction();
                    break;
            }
        } else {
            return;
        }
        // indexOf gives -1 when the current function is not in the supported list, and that -1 is
        // passed to setDefaultPosition. With list [A, B, C] and current B, position is 1.
        int position = uiFunctionList.indexOf(selectFunction);

        List<String> stringList = new ArrayList<>();
        for (UiFunction uiFunction : uiFunctionList) {
            // Labels are added in the same order as uiFunctionList, so a picker index maps
            // straight back to a function.
            stringList.add(getString(viewModel.getUiFunctionString(uiFunction)));
        }

        //设置数据源
        pickerDialogFragment.setData(stringList);
        pickerDialogFragment.setSelectedListener((position1, data) -> {
            // deviceSide and action are captured when the picker opens, so the choice is written
            // for that side and gesture even if the side changes meanwhile.
            viewModel.setUi(deviceSide, action, uiFunctionList.get(position1));
        });
        pickerDialogFragment.setDefaultPosition(position);
        pickerDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
