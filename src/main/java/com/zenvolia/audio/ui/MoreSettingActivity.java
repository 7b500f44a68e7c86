/*
 * Settings screen that shows the current app language and version, lets the user pick a language
 * from a picker dialog, and opens the about, privacy and agreement pages. The labels built in
 * initData are in a fixed order, and showLanguageDialog maps the saved locale to an index in that
 * order, so the two must change together. A picked label is matched back to a locale by its text
 * and saved through MultiLanguageUtils, and then ActivityManager recreates the screens. The device
 * list view model is obtained in initData and queried again on each resume.
 */
package com.zenvolia.audio.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.R;
import com.zenvolia.audio.databinding.ActivityMoreSettingBinding;
import com.zenvolia.audio.manager.ActivityManager;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.zenvolia.audio.ui.dialog.MsgDialogFragment;
import com.zenvolia.audio.ui.dialog.PickerDialogFragment;
import com.zenvolia.audio.util.AppUtil;
import com.zenvolia.audio.viewmodel.DeviceListViewModel;
import com.yscoco.lib.util.MultiLanguageUtils;

import java.util.List;
import java.util.Locale;

/**
 * 更多设置
 */
public class MoreSettingActivity extends BaseActivity<ActivityMoreSettingBinding> {

    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private final PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();
    /**
     * Order is follow system, Chinese, English, Russian; indexes 0 to 3 are what the picker's
     * default position points at.
     */
    private List<String> languageLabels;
    private DeviceListViewModel viewModel;

    @Override
    protected ActivityMoreSettingBinding getViewBinding() {
        return ActivityMoreSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Only the language part of the saved locale is compared, so Chinese with any country
        // still shows the Chinese label, and any language other than the three listed shows the
        // follow-system label.
        Locale language = MultiLanguageUtils.getLanguageSetting();
        if (language.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            binding.tvLanguage.setText(R.string.language_chinese);
        } else if (language.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            binding.tvLanguage.setText(R.string.language_english);
        } else if (language.getLanguage().equals("ru")) {
            binding.tvLanguage.setText(R.string.language_ru);
        } else {
            binding.tvLanguage.setText(R.string.follow_system);
        }

        binding.tvAppVersion.setText(getString(R.string.app_version_name, "1.0.11"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the view model assigned in initData; if onResume ran before that assignment, this
        // call would throw a NullPointerException.
        viewModel.getDeviceList();
    }

    @Override
    protected void initData() {
        languageLabels = List.of(getString(R.string.follow_system),
                getString(R.string.language_chinese),
                getString(R.string.language_english),
                getString(R.string.language_ru));

        viewModel = new ViewModelProvider(this).get(DeviceListViewModel.class);
        viewModel.getDeviceListLiveData();
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llLanguage.setOnClickListener(v -> {
            showLanguageDialog();
        });
        binding.llAboutUs.setOnClickListener(v -> {
            AppUtil.jumpAboutUs(this);
        });
        binding.llPrivacyPolicy.setOnClickListener(v -> {
            AppUtil.jumpPrivacyPolicy(this);
        });
        binding.llUserAgreement.setOnClickListener(v -> {
            AppUtil.jumpUserAgreement(this);
        });
    }

    private void showLanguageDialog() {
        // The picker is one reused instance, and showing it while it is already attached makes the
        // fragment manager throw, so repeated taps are ignored.
        if (pickerDialogFragment.isAdded()) return;
        pickerDialogFragment.setData(languageLabels);
        pickerDialogFragment.setSelectedListener(this::dealLanguageSwitch);
        Locale languageSetting = MultiLanguageUtils.getLanguageSetting();
        // Stays 0, the follow-system row, unless the saved language is one of the three fixed
        // ones; for example, a saved "ru" locale gives 3, which is the Russian label in
        // languageLabels.
        int defaultPosition = 0;
        if (languageSetting.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            defaultPosition = 1;
        } else if (languageSetting.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            defaultPosition = 2;
        } else if (languageSetting.getLanguage().equals("ru")) {
            defaultPosition = 3;
        }
        pickerDialogFragment.setDefaultPosition(defaultPosition);
        pickerDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Matches the picked text, not the position, against the same string resources used for the
     * labels; a string matching none of them saves nothing but still triggers the recreate below.
     */
    private void dealLanguageSwitch(int position, String str) {
        if (str.equals(getString(R.string.language_chinese))) {
            MultiLanguageUtils.changeLanguage(this, Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
        }
        if (str.equals(getString(R.string.language_english))) {
            MultiLanguageUtils.changeLanguage(this, Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        }
        if (str.equals(getString(R.string.language_ru))) {
            MultiLanguageUtils.changeLanguage(this, "ru", "RU");
        }
        if (str.equals(getString(R.string.follow_system))) {
            MultiLanguageUtils.changeLanguage(this, "", "");
        }
        // Called after changeLanguage, so the recreate happens with the new setting already passed
        // to MultiLanguageUtils.
        ActivityManager.getInstance().recreate();
    }

    private void showNullDataDialog() {
        // Same reuse guard as the language picker; confirm closes this screen, while cancel runs
        // no action of its own.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setMsg(getString(R.string.no_devices_added));
        msgDialogFragment.setConfirmText(getString(R.string.go_add));

        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        msgDialogFragment.setColor(R.color.text_color3);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

}
