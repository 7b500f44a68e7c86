/*
 * Startup screen that applies the saved night mode and then takes one of two paths: it starts the
 * SDKs and opens HomeActivity after a one-second delay, or it first asks for privacy-policy
 * consent. Consent is stored under is_agree_policy, so the dialog appears only until the user
 * confirms once, and cancelling closes the splash without opening home. Both paths post the same
 * delayed Runnable, which is removed on back press.
 */
package com.zenvolia.audio.ui;

import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import com.zenvolia.audio.databinding.ActivitySplashBinding;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.PolicyDialogFragment;
import com.tencent.bugly.crashreport.CrashReport;
import com.yscoco.lib.util.ActivityUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.SpUtil;
import com.yscoco.lib.util.ThemeUtil;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Created without a Looper argument while the activity is built on the main thread, so
     * jumpTask runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final PolicyDialogFragment policyDialogFragment = new PolicyDialogFragment();
    private static final long DELAY_TIME = 1000;

    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        loadSetting();
        if (isAgreePolicy()) {
            initSDK();
            handler.postDelayed(jumpTask, DELAY_TIME);
        } else {
            showPolicyDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the pending jump, so leaving during the delay does not open HomeActivity
        // afterwards.
        handler.removeCallbacks(jumpTask);
        finish();
    }

    private final Runnable jumpTask = () -> {
        jumpHomePage();
        // Finishing the splash after the jump keeps it out of the back stack, so pressing back
        // from home does not return here.
        finish();
    };

    private void jumpHomePage() {
        ActivityUtil.jump(this, HomeActivity.class);
    }

    private void loadSetting() {
        // Follow the system when no night mode was ever saved. The value is passed to ThemeUtil
        // unchanged.
        ThemeUtil.changeNightMode(SpUtil.getInstance().getInt("night_mode_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
    }

    private boolean isAgreePolicy() {
        return SpUtil.getInstance().getBoolean("is_agree_policy", false);
    }

    /**
     * 弹框提示用户同意隐私协议
     */
    private void showPolicyDialog() {
        LogUtil.info(TAG, "showPolicyDialog");
        // Skips a second show of the same fragment and any show on a destroyed activity, both of
        // which the fragment manager rejects.
        if (policyDialogFragment.isAdded() || isDestroyed()) {
            return;
        }
        policyDialogFragment.setOnDialogClick(new PolicyDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                initSDK();
                handler.postDelayed(jumpTask, DELAY_TIME);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        policyDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void initSDK() {
        // 初始化三方SDK
        DeviceManager.getInstance().init();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }
}
