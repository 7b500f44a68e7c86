/*
 * Hosts the connected-device screen: a ViewPager2 of three fragments, switched only through the
 * bottom radio group, plus an overlay panel for ANC and light modes. initView creates the
 * DeviceViewModel and observes connection, lights and ANC LiveData. Each connection update
 * refreshes the panel entry and asks for the current ANC and light modes. Those answers come back
 * through the observers into initSelected, which marks the chosen button. Mode taps only send
 * requests to the view model, and a rejected ANC request shows a retry toast.
 */
package com.zenvolia.audio.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.R;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.constant.protocol.AncMode;
import com.zenvolia.audio.constant.protocol.LightsMode;
import com.zenvolia.audio.databinding.ActivityDeviceBinding;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.adapter.FragmentListAdapter;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.customview.DebounceListener;
import com.zenvolia.audio.ui.fragment.DeviceHomeFragment;
import com.zenvolia.audio.ui.fragment.DeviceSettingFragment;
import com.zenvolia.audio.ui.fragment.EqSettingFragment;
import com.zenvolia.audio.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceActivity extends BaseActivity<ActivityDeviceBinding> {

    //视图模型（处理业务逻辑）
    private DeviceViewModel viewModel;

    /**
     * The fragments are kept as fixed instances so the radio-group listener can find each page's
     * index with fragmentList.indexOf on the same objects handed to the adapter.
     */
    private final DeviceHomeFragment homeFragment = new DeviceHomeFragment();  // 首页
    // 设备设置页面（Fragment）
    private final DeviceSettingFragment settingFragment = new DeviceSettingFragment();  // 设备设置
    private final EqSettingFragment eqSettingFragment = new EqSettingFragment();    // Eq设置 备注：EQ 调节页面（Fragment）

    // Fragment 列表（用于 ViewPager2）
    private final List<Fragment> fragmentList = new ArrayList<>();

    private long lastClickTime = 0L;

    /**
     * Returns null until initView has created the view model.
     */
    public DeviceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected ActivityDeviceBinding getViewBinding() {
        return ActivityDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when there is no current product, leaving the entry's visibility as it was.
     */
    private void updateDeviceStyle() {
        Product product = DeviceManager.getInstance().getCurrentProduct();
        if (product == null) return;

        binding.flOpenDialog.setVisibility(product.isSupportKeySet() ? View.VISIBLE : View.GONE);

        // This must run after the isSupportKeySet line so that it wins. For A200 the panel entry
        // is shown even when the key-set flag is false, and only the light section inside the
        // panel is hidden.
        if (product == Product.A200) {//该产品显示入口但不显示灯光设置
            binding.flOpenDialog.setVisibility(View.VISIBLE);
            binding.ilOpen.clLight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // The panel starts hidden and is opened only through ivOpenDialog.
        binding.ilOpen.getRoot().setVisibility(View.GONE);

        //初始化viewModel
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        //连接状态
        viewModel.getConnectStateLiveData().observe(this, this::updateConnectStateUI);
        //灯的状态
        viewModel.getLightsModeLiveData().observe(this, this::updateLightsMode);
        //关闭降噪主动等状态
        viewModel.getAncModeLiveData().observe(this, this::updateAncModeUI);

        //获取连接状态
        viewModel.getConnectStatus();

        //点击无效时提示重试
        viewModel.getAncClickAcceptedLiveData().observe(this, result -> {
            // An accepted click (true) is silent; only false produces the toast.
            if (result) return;
            Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * Runs on every connection emission, so product style and both modes are refreshed after each
     * change; a false value closes the screen.
     */
    private void updateConnectStateUI(Boolean whetherConnect) {
        updateDeviceStyle();
        //连接断开，关闭页面
        if(!whetherConnect) finish();

        // These calls return nothing here; the results arrive later through the LiveData observers
        // registered in initView.
        viewModel.getAncMode();
        viewModel.getLightsMode();
    }

    @Override
    protected void initData() {
        // Add order sets the page indexes: home 0, EQ 1, settings 2. The radio listener looks
        // pages up by instance, so reordering does not break its mapping.
        fragmentList.add(homeFragment);
        fragmentList.add(eqSettingFragment);
        fragmentList.add(settingFragment);

        // 禁用 ViewPager2 的滑动交互，只保留程序控制的页面切换。
        binding.vpDevice.setUserInputEnabled(false);
        // 设置 ViewPager2 预加载页面数量
        binding.vpDevice.setOffscreenPageLimit(1);
        // 设置适配器（传入 Fragment 生命周期管理）
        binding.vpDevice.setAdapter(new FragmentListAdapter(
                getSupportFragmentManager(),
                getLifecycle(),
                fragmentList
        ));

    }

    /**
     * Maps the mode to initSelected's numbering: ANC gives 1 (tvPresetPop), OFF gives 2
     * (tvPresetClose), and anything else, including PASS or null, gives 3 (tvPresetOpen).
     */
    private void updateAncModeUI(AncMode mode) {
        int state;
        if(mode == AncMode.ANC){
            state = 1;
        }else if(mode == AncMode.OFF){
            state = 2;
        }else {
            state = 3;
        }
        initSelected(state, 1);
    }

    /**
     * OFF gives 1 (tvLightsClose) and ON gives 2 (tvLightsOften); BREATHE, or any other value
     * including null, gives 3 (tvBreathe).
     */
    private void updateLightsMode(LightsMode mode) {
        int state;
        if(mode == LightsMode.OFF){
            state = 1;
        }else if(mode == LightsMode.ON){
            state = 2;
        }else {
            state = 3;
        }

        initSelected(state, 2);
    }


    @Override
    protected void initListener() {
        //返回键
        binding.ivBack.setOnClickListener(view -> finish());

        //点灯按钮
        binding.ivOpenDialog.setOnClickListener(view -> {
            // Opening the panel hides the entry and shapeLinearLayout; ivClose reverses exactly
            // these three visibilities.
            binding.ilOpen.getRoot().setVisibility(View.VISIBLE);
            binding.flOpenDialog.setVisibility(View.GONE);
            binding.shapeLinearLayout.setVisibility(View.GONE);
        });

        //主动降噪打开
        binding.ilOpen.tvPresetPop.setOnClickListener(new DebounceListener(500) {
            @Override
            protected void onClick() {
                viewModel.setAncMode(AncMode.ANC);
            }
        });

        //主动降噪关闭
        binding.ilOpen.tvPresetClose.setOnClickListener(new DebounceListener(500) {
            @Override
            protected void onClick() {
                viewModel.setAncMode(AncMode.OFF);
            }
        });
        //主动降噪透传
        binding.ilOpen.tvPresetOpen.setOnClickListener(new DebounceListener(500) {
            @Override
            protected void onClick() {
                viewModel.setAncMode(AncMode.PASS);
            }
        });

        //关灯模式
        binding.ilOpen.tvLightsClose.setOnClickListener(new DebounceListener(500) {
            // As with ANC, the highlight follows the mode the view model emits through
            // updateLightsMode, not the tap itself.
            @Override
            protected void onClick() {
                viewModel.setLightsMode(LightsMode.OFF);
            }
        });

        //常亮模式
        binding.ilOpen.tvLightsOften.setOnClickListener(new DebounceListener(500) {
            @Override
            protected void onClick() {
                viewModel.setLightsMode(LightsMode.ON);
            }
        });

        //呼吸模式
        binding.ilOpen.tvBreathe.setOnClickListener(new DebounceListener(500) {
            @Override
            protected void onClick() {
                viewModel.setLightsMode(LightsMode.BREATHE);
            }
        });

        //关闭点灯，点灯按钮显示
        binding.ilOpen.ivClose.setOnClickListener(view -> {
            binding.ilOpen.getRoot().setVisibility(View.GONE);
            binding.flOpenDialog.setVisibility(View.VISIBLE);
            binding.shapeLinearLayout.setVisibility(View.VISIBLE);
        });


        // Pages switch without smooth scrolling; any other checked id leaves the current page
        // unchanged.
        binding.rgSelect.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_btn_1) {
                binding.vpDevice.setCurrentItem(fragmentList.indexOf(homeFragment), false);
            } else if (checkedId == R.id.rb_btn_2) {
                binding.vpDevice.setCurrentItem(fragmentList.indexOf(eqSettingFragment), false);
            } else if (checkedId == R.id.rb_btn_3) {
                binding.vpDevice.setCurrentItem(fragmentList.indexOf(settingFragment), false);
            }
        });

    }

    /**
     * group 1 is the ANC group and any other value is the lights group. Values 1 to 3 select
     * exactly one button and its title; any other value clears the whole group.
     */
    private void initSelected(int value, int group){
        // Example: updateAncModeUI(OFF) calls initSelected(2, 1), which selects tvPresetClose and
        // its title and clears the Pop and Open pairs.
        if(group == 1){
            //主动降噪
            binding.ilOpen.tvPresetPop.setSelected(value == 1);
            binding.ilOpen.tvPresetPopTitle.setSelected(value == 1);

            binding.ilOpen.tvPresetClose.setSelected(value == 2);
            binding.ilOpen.tvPresetCloseTitle.setSelected(value == 2);

            binding.ilOpen.tvPresetOpen.setSelected(value == 3);
            binding.ilOpen.tvPresetOpenTitle.setSelected(value == 3);

        }else {

            binding.ilOpen.tvLightsClose.setSelected(value == 1);
            binding.ilOpen.tvLightsCloseTitle.setSelected(value == 1);

            binding.ilOpen.tvLightsOften.setSelected(value == 2);
            binding.ilOpen.tvLightsOftenTitle.setSelected(value == 2);

            binding.ilOpen.tvBreathe.setSelected(value == 3);
            binding.ilOpen.tvBreatheTitle.setSelected(value == 3);

        }

    }

}
