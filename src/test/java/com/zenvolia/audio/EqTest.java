/*
 * Robolectric tests for the EQ tab on the Device screen. openEqTab reaches the tab through AppRun
 * and stores the fragment's root view in eq, which every other helper reads, so it must run first.
 * Each test taps preset or custom slots and moves sliders with synthetic touches. It then checks
 * four things through assertState: which slot is highlighted, whether the sliders are enabled,
 * slider progress, and the chart's points. It also checks the mode and gains the Earbud object for
 * MAC received and, for custom slots, the rows written to the Room database. Throughout, a gain g
 * in dB maps to slider progress (g + 10) * 5.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.zenvolia.audio.constant.EqPreset;
import com.zenvolia.audio.database.AppDatabase;
import com.zenvolia.audio.database.dao.EqInfoDao;
import com.zenvolia.audio.database.dao.EqInfoDao_Impl;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.fragment.EqSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The Device screen's EQ tab. */
@RunWith(RobolectricTestRunner.class)
public class EqTest {
    /**
     * The same address seeds AppRun and keys the Earbud.find lookups and the DAO queries, so all
     * three must agree.
     */
    private static final String MAC = "AA:BB:CC:0E:00:01";
    /**
     * Index s here is also index s in Earbud.eqGains and in the chart's dataPoints, so the three
     * arrays are compared position by position.
     */
    private static final int[] SLIDERS = {R.id.sb_eq_1, R.id.sb_eq_2, R.id.sb_eq_3, R.id.sb_eq_4,
            R.id.sb_eq_5, R.id.sb_eq_6, R.id.sb_eq_7, R.id.sb_eq_8};
    /**
     * The first test pairs SLOTS[i] with EqPreset.values()[i], so the preset entries must follow
     * the enum's declaration order. The two custom slots come last.
     */
    private static final int[] SLOTS = {R.id.tv_preset_default, R.id.tv_preset_pop, R.id.tv_preset_country,
            R.id.tv_preset_jazz, R.id.tv_preset_slow_song, R.id.tv_preset_classical, R.id.tv_custom_eq1,
            R.id.tv_custom_eq2};
    /**
     * JUnit builds a fresh instance per test, so each test gets its own AppRun, which tearDown
     * closes.
     */
    private final AppRun run = new AppRun(MAC + ",D72,1");
    private View eq;

    @After
    public void tearDown() {
        run.close();
    }

    /** Home → tap the saved earbud → Device screen → EQ tab. */
    private void openEqTab() {
        DeviceActivity device = run.openDevice(MAC, "D72", 1);
        device.findViewById(R.id.rb_btn_2).performClick();
        AppRun.idle();
        // Scans every attached fragment; if several match, the last one wins. If none is an
        // EqSettingFragment, eq stays null and the assertion below throws.
        for (Fragment f : device.getSupportFragmentManager().getFragments()) {
            if (f instanceof EqSettingFragment) eq = f.requireView();
        }
        assertTrue(eq.isShown());
    }

    private SeekBar slider(int i) {
        return eq.findViewById(SLIDERS[i]);
    }

    private void tap(int id) throws InterruptedException {
        eq.findViewById(id).performClick();
        // The slot turning selected is the signal that the tap has finished. The wait gives up
        // after 3000 ms.
        AppRun.waitFor(() -> eq.findViewById(id).isSelected(), 3000); // custom slots: Room on a worker thread
    }

    /** A finger put down and lifted on the slider at `progress`. */
    private static void touch(SeekBar bar, int progress) {
        // Maps progress 0–100 linearly onto the track between the paddings. For example, width 200
        // with 10 px padding each side leaves a 180 px track, so 75 lands at 10 + 135 = 145.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / 100f;
        // Only DOWN then UP at the same point, with no MOVE. That is a press and release, and the
        // release is what the custom-slot test expects to be saved.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        AppRun.idle();
    }

    private void assertState(int selected, int... progress) {
        // Exactly the given slot must be selected and every other slot must not be; passing an id
        // outside SLOTS expects none selected.
        for (int id : SLOTS) assertEquals(id == selected, eq.findViewById(id).isSelected());
        // Reads the chart view's private dataPoints field by reflection. The chart stores values
        // in slider units, hence the zero tolerance below.
        float[] chart = ReflectionHelpers.getField(eq.findViewById(R.id.line_chart_background), "dataPoints");
        for (int s = 0; s < SLIDERS.length; s++) {
            // Sliders are editable only while custom slot 1 or 2 is selected; any preset disables
            // them.
            assertEquals(selected == R.id.tv_custom_eq1 || selected == R.id.tv_custom_eq2, slider(s).isEnabled());
            assertEquals(progress[s], slider(s).getProgress());
            assertEquals(progress[s], chart[s], 0f);
        }
    }

    @Test
    public void presetsAreSentHighlightedAndShownOnDisabledSliders() throws InterruptedException {
        openEqTab();
        EqPreset[] presets = EqPreset.values();
        // Walks the presets backwards so the last tap is preset 0. The checks after the loop rely
        // on this: eqMode 0 and slider 0 at 50.
        for (int i = presets.length - 1; i >= 0; i--) {
            tap(SLOTS[i]);
            assertEquals(presets[i].getIndex(), Earbud.find(MAC).eqMode);
            assertArrayEquals(presets[i].getGains(), Earbud.find(MAC).eqGains, 0f);
            int[] progress = new int[8];
            // Gain to progress: -10 gives 0, 0 gives 50, +4 gives 70, +10 gives 100. The int cast
            // truncates any fractional result.
            for (int s = 0; s < 8; s++) progress[s] = (int) ((presets[i].getGains()[s] + 10) * 5);
            assertState(SLOTS[i], progress);
        }
        touch(slider(0), 90); // a disabled slider ignores the finger
        // The slider keeps preset 0's value and no mode change is sent.
        assertEquals(50, slider(0).getProgress());
        assertEquals(0, Earbud.find(MAC).eqMode);
    }

    @Test
    public void customSlotsSaveReleasedGainsPerDeviceAndSendThem() throws InterruptedException {
        openEqTab();
        tap(R.id.tv_custom_eq1);
        // Custom slot 1 is sent as mode 6; custom slot 2 as mode 7, as checked further down.
        assertEquals(6, Earbud.find(MAC).eqMode);
        touch(slider(0), 75);
        touch(slider(7), 25);
        int[] custom = {75, 50, 50, 50, 50, 50, 50, 25};
        assertState(R.id.tv_custom_eq1, custom);
        // Inverse of the progress mapping: 75 / 5 - 10 = 5 and 25 / 5 - 10 = -5. The array holds
        // ten values, and the two past the eight sliders stay 0.
        float[] sent = {5, 0, 0, 0, 0, 0, 0, -5, 0, 0};
        assertArrayEquals(sent, Earbud.find(MAC).eqGains, 1e-4f);

        // Opens a second Room instance on the app's database file to read what the app wrote.
        // Main-thread queries are allowed because the test itself runs on the main thread.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "app_database")
                .allowMainThreadQueries().build();
        EqInfoDao dao = db.eqInfoDao();
        assertTrue(dao instanceof EqInfoDao_Impl);
        // both releases are saved in turn on a worker thread: wait for the second
        AppRun.waitFor(() -> dao.getEqInfo(MAC, 6) != null && dao.getEqInfo(MAC, 6).getGain().get(7) != 0, 3000);
        List<Float> saved = dao.getEqInfo(MAC, 6).getGain();
        for (int i = 0; i < sent.length; i++) assertEquals(sent[i], saved.get(i), 1e-4f);
        // No row exists for mode 7 or for another address, so saves are keyed by both device and
        // slot.
        assertNull(dao.getEqInfo(MAC, 7));
        assertNull(dao.getEqInfo("AA:BB:CC:0E:00:09", 6));
        // Closed before the UI steps below so this instance holds no connection while the app
        // keeps writing.
        db.close();

        // custom 2 keeps its own gains; after a preset, custom 1 comes back from Room and is sent again
        tap(R.id.tv_custom_eq2);
        assertEquals(7, Earbud.find(MAC).eqMode);
        // Custom slot 2 has no saved row and shows all sliders at 50, meaning 0 dB.
        assertState(R.id.tv_custom_eq2, 50, 50, 50, 50, 50, 50, 50, 50);
        tap(R.id.tv_preset_jazz);
        // Passing through a preset first means custom slot 1's values cannot come from on-screen
        // state; they must be reloaded and sent again.
        tap(R.id.tv_custom_eq1);
        assertEquals(6, Earbud.find(MAC).eqMode);
        assertArrayEquals(sent, Earbud.find(MAC).eqGains, 1e-4f);
        assertState(R.id.tv_custom_eq1, custom);
    }
}
