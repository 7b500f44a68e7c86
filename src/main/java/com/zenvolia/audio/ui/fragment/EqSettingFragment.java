/*
 * Drives an eight-band equalizer screen: preset and custom-slot buttons send a choice to
 * EqViewModel, whose observed CommonEqInfo is pushed back into the seek bars, the selected button
 * and the chart. Each seek bar change redraws the line chart from the raw progress values.
 * Releasing a bar converts all eight progresses to gains and hands them to the view model, but
 * only while a custom slot (index 6 or above) is active. Presets lock the bars, so their gains can
 * only be shown, not edited.
 */
package com.zenvolia.audio.ui.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.constant.CommonEqInfo;
import com.zenvolia.audio.constant.EqPreset;
import com.zenvolia.audio.databinding.ActivityEqSettingBinding;
import com.zenvolia.audio.ui.base.BaseFragment;
import com.zenvolia.audio.viewmodel.EqViewModel;
import com.yscoco.lib.util.LogUtil;

import java.util.Arrays;

/**
 * 均衡器调节fragment
 */
public class EqSettingFragment extends BaseFragment<ActivityEqSettingBinding> {

    /**
     * Assigned in initData; the click and seek-bar handlers read it when they fire, so they rely
     * on initData having run before any user input.
     */
    private EqViewModel viewModel;

    @Override
    protected ActivityEqSettingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityEqSettingBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

    }

    // Keeps the scroll view from stealing touches while a seek bar is dragged
    private void scroll(SeekBar seekBar) {
        seekBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                binding.nestedScrollview.requestDisallowInterceptTouchEvent(true);
            } else {
                binding.nestedScrollview.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the SeekBar still receives it and
            // moves its thumb as usual.
            return false;
        });
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(EqViewModel.class);
        // Each emitted CommonEqInfo replaces the whole UI state: slider positions, which bars are
        // enabled, and which button shows as selected.
        viewModel.getEqInfoLiveData().observe(this, this::updateEqUI);
        // Draws the chart once from whatever progress the bars hold right now; later changes
        // redraw it through the seek-bar listener.
        binding.lineChartBackground.setDataPoints(getEqProgress());
    }

    @Override
    protected void initListener() {
        binding.tvPresetDefault.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.NATURE));
        binding.tvPresetPop.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.POP_MUSIC));
        binding.tvPresetCountry.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.COUNTRY_MUSIC));
        binding.tvPresetJazz.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.JAZZ));
        binding.tvPresetSlowSong.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.SLOW_SONG));
        binding.tvPresetClassical.setOnClickListener(view -> viewModel.setEqPreset(EqPreset.CLASSIC));
        // Slots 6 and 7 match the index checks in updateEqUI and the index of 6 or above that
        // saveAndSetCustomEq requires, so these two buttons are the only editable curves.
        binding.tvCustomEq1.setOnClickListener(view -> viewModel.setEqCustom(6));
        binding.tvCustomEq2.setOnClickListener(view -> viewModel.setEqCustom(7));
        binding.icEqAdjust.sbEq1.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq2.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq3.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq4.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq5.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq6.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq7.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        binding.icEqAdjust.sbEq8.setOnSeekBarChangeListener(eqSeekBarChangeListener);
        scroll(binding.icEqAdjust.sbEq1);
        scroll(binding.icEqAdjust.sbEq2);
        scroll(binding.icEqAdjust.sbEq3);
        scroll(binding.icEqAdjust.sbEq4);
        scroll(binding.icEqAdjust.sbEq5);
        scroll(binding.icEqAdjust.sbEq6);
        scroll(binding.icEqAdjust.sbEq7);
        scroll(binding.icEqAdjust.sbEq8);
    }

    @Override
    protected void lazyInit() {

    }

    /**
     * Created at construction, before binding exists; it touches binding only inside its
     * callbacks, which fire after the view is built.
     */
    private final SeekBar.OnSeekBarChangeListener eqSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for programmatic setProgress calls as well as drags, so the chart follows both
            // user edits and view-model updates.
            binding.lineChartBackground.setDataPoints(getEqProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saving happens only here, on finger release, so setEqView moving the bars from
            // LiveData never writes data back.
            saveAndSetCustomEq();
        }
    };

    // Only custom EQ slots (index 6 and up) are saved and applied
    private void saveAndSetCustomEq(){
        CommonEqInfo commonEqInfo = viewModel.getEqInfoLiveData().getValue();
        if (commonEqInfo == null) {
            return;
        }
        if (commonEqInfo.getIndex() >= 6) {
            // getEqGains is called twice, so save and set each get their own array built from the
            // same bar positions; save runs before set.
            viewModel.saveEqData(commonEqInfo.getIndex(), getEqGains());
            viewModel.setEq(commonEqInfo.getIndex(), getEqGains());
        }
    }


    private void updateEqUI(CommonEqInfo commonEqInfo) {
        int index = commonEqInfo.getIndex();
        // The threshold 6 mirrors saveAndSetCustomEq: preset indices disable the bars, custom
        // slots enable them.
        enableEqAdjust(index >= 6);
        setEqView(commonEqInfo.getGain());
        binding.tvPresetDefault.setSelected(index == EqPreset.NATURE.getIndex());
        binding.tvPresetPop.setSelected(index == EqPreset.POP_MUSIC.getIndex());
        binding.tvPresetCountry.setSelected(index == EqPreset.COUNTRY_MUSIC.getIndex());
        binding.tvPresetClassical.setSelected(index == EqPreset.CLASSIC.getIndex());
        binding.tvPresetJazz.setSelected(index == EqPreset.JAZZ.getIndex());
        binding.tvPresetSlowSong.setSelected(index == EqPreset.SLOW_SONG.getIndex());
        binding.tvCustomEq1.setSelected(index == 6);
        binding.tvCustomEq2.setSelected(index == 7);
    }


    private void enableEqAdjust(boolean isEnable) {
        binding.icEqAdjust.sbEq1.setEnabled(isEnable);
        binding.icEqAdjust.sbEq2.setEnabled(isEnable);
        binding.icEqAdjust.sbEq3.setEnabled(isEnable);
        binding.icEqAdjust.sbEq4.setEnabled(isEnable);
        binding.icEqAdjust.sbEq5.setEnabled(isEnable);
        binding.icEqAdjust.sbEq6.setEnabled(isEnable);
        binding.icEqAdjust.sbEq7.setEnabled(isEnable);
        binding.icEqAdjust.sbEq8.setEnabled(isEnable);
    }


    /**
     * Requires at least eight entries, one per bar in order; a shorter array throws
     * ArrayIndexOutOfBoundsException. Any extra entries are ignored.
     */
    private void setEqView(float[] data) {
        LogUtil.info(TAG, "setEqView data =" + Arrays.toString(data));
        binding.icEqAdjust.sbEq1.setProgress(gainToProgress(data[0]));
        binding.icEqAdjust.sbEq2.setProgress(gainToProgress(data[1]));
        binding.icEqAdjust.sbEq3.setProgress(gainToProgress(data[2]));
        binding.icEqAdjust.sbEq4.setProgress(gainToProgress(data[3]));
        binding.icEqAdjust.sbEq5.setProgress(gainToProgress(data[4]));
        binding.icEqAdjust.sbEq6.setProgress(gainToProgress(data[5]));
        binding.icEqAdjust.sbEq7.setProgress(gainToProgress(data[6]));
        binding.icEqAdjust.sbEq8.setProgress(gainToProgress(data[7]));
    }

    /**
     * Returns ten values, the eight band gains in bar order followed by two fixed zeros, so its
     * length differs from the eight-entry arrays read by setEqView and getEqProgress.
     */
    private float[] getEqGains() {
        return new float[]{
                progressToGain(binding.icEqAdjust.sbEq1.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq2.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq3.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq4.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq5.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq6.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq7.getProgress()),
                progressToGain(binding.icEqAdjust.sbEq8.getProgress()),
                0.0f, 0.0f
        };
    }

    /**
     * Returns raw 0..100 progress values, not gains, because the chart is plotted in slider units.
     */
    private float[] getEqProgress() {
        return new float[]{
                binding.icEqAdjust.sbEq1.getProgress(),
                binding.icEqAdjust.sbEq2.getProgress(),
                binding.icEqAdjust.sbEq3.getProgress(),
                binding.icEqAdjust.sbEq4.getProgress(),
                binding.icEqAdjust.sbEq5.getProgress(),
                binding.icEqAdjust.sbEq6.getProgress(),
                binding.icEqAdjust.sbEq7.getProgress(),
                binding.icEqAdjust.sbEq8.getProgress()
        };
    }

    // Maps a gain of -10..10 to a progress of 0..100
    private int gainToProgress(float gain) {
        // The cast truncates toward zero, so a gain of 3.0 gives 65, but 2.55 gives 62.75 and
        // becomes 62, which reads back as 2.4 dB.
        return (int) ((gain - (-10.0f)) / 20.0f * 100.0f);
    }

    private float progressToGain(int progress) {
        // Inverse of gainToProgress: 0 gives -10, 50 gives 0, 100 gives 10, and 65 gives about
        // 3.0.
        return (float) (progress * 0.01 * 20.0 - 10.0);
    }

}
