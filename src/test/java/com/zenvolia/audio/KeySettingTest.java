/*
 * Drives the key-setting screen for one saved V16 earbud through the app's own navigation and
 * checks the single, double, triple and long-press functions of each ear against string resources.
 * AppRun gets the earbud's address, name and product id as one comma-separated string. Each test
 * calls openKeySetting first so that keys is set, and tearDown closes the run. The picker test
 * also reads the earbud's key map through Earbud.find to see that the choice reached it, and the
 * second test checks that the screen finishes once DeviceManager disconnects that address.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.KeySettingActivity;
import com.zenvolia.audio.ui.fragment.DeviceSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Key settings of a key-set earbud (V16), reached from the Device screen's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class KeySettingTest {
    private static final String MAC = "AA:BB:CC:0E:00:02";
    /**
     * The name and product id here match those passed to openDevice in openKeySetting.
     */
    private final AppRun run = new AppRun(MAC + ",V16,2");
    private KeySettingActivity keys;

    @After
    public void tearDown() {
        run.close();
    }

    /** Home → tap the saved earbud → Device screen → settings tab → key setting. */
    private void openKeySetting() {
        DeviceActivity device = run.openDevice(MAC, "V16", 2);
        // rb_btn_3 is the settings tab, and idling lets its fragment attach before the fragment
        // list is searched.
        device.findViewById(R.id.rb_btn_3).performClick();
        AppRun.idle();
        for (Fragment f : device.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceSettingFragment) f.requireView().findViewById(R.id.sl_key_setting).performClick();
        }
        keys = run.next(device);
    }

    private String text(int id) {
        return ((TextView) keys.findViewById(id)).getText().toString();
    }

    /**
     * Takes string ids in the order single, double, triple, long press and compares them with the
     * rows for whichever ear is selected.
     */
    private void assertShown(int click, int twice, int triple, int longPress) {
        assertEquals(keys.getString(click), text(R.id.tv_one_click_fun));
        assertEquals(keys.getString(twice), text(R.id.tv_double_click_fun));
        assertEquals(keys.getString(triple), text(R.id.tv_three_click_fun));
        assertEquals(keys.getString(longPress), text(R.id.tv_long_press_fun));
    }

    @Test
    public void eachEarShowsItsFunctionsAndThePickerSetsOne() {
        openKeySetting();
        // This first state equals what the left ear shows later, and the right ear differs from it
        // only on double press (previous song vs next song).
        assertShown(R.string.play_or_pause, R.string.previous_song, R.string.voice_assistant, R.string.anc_switch);

        keys.findViewById(R.id.rb_btn_ear_r).performClick();
        AppRun.idle();
        assertShown(R.string.play_or_pause, R.string.next_song, R.string.voice_assistant, R.string.anc_switch);

        keys.findViewById(R.id.sl_double_click).performClick();
        AppRun.idle();
        Dialog picker = AppRun.latestDialog();
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.wheel_option)).getChildAt(0);
        // The wheel opens on the position of the row's current function.
        assertEquals(2, wheel.getValue()); // NEXT_SONG in the function list
        assertEquals(keys.getString(R.string.next_song), wheel.getDisplayedValues()[2]);
        wheel.setValue(7); // INCREASE_VOLUME
        AppRun.click(picker, R.id.tv_ok);
        assertFalse(picker.isShowing());

        // Position 7 is written unchanged into the earbud's key map under 22, while the entry
        // under 12 stays 1.
        assertEquals(7, (int) Earbud.find(MAC).keys.get(22));
        assertEquals(1, (int) Earbud.find(MAC).keys.get(12));
        assertShown(R.string.play_or_pause, R.string.increase_volume, R.string.voice_assistant, R.string.anc_switch);

        keys.findViewById(R.id.rb_btn_ear_l).performClick();
        AppRun.idle();
        // Back on the left ear, double press is still previous song, so the pick changed only the
        // right ear.
        assertShown(R.string.play_or_pause, R.string.previous_song, R.string.voice_assistant, R.string.anc_switch);
        keys.findViewById(R.id.sl_long_click).performClick();
        AppRun.idle();
        wheel = (NumberPicker) ((ViewGroup) AppRun.latestDialog().findViewById(R.id.wheel_option)).getChildAt(0);
        // The long-press picker opens on position 11, the entry for the ANC switch that the left
        // ear shows.
        assertEquals(11, wheel.getValue());
    }

    @Test
    public void disconnectingTheEarbudClosesTheScreen() {
        openKeySetting();
        assertFalse(keys.isFinishing());
        // The screen must finish on its own once the address is disconnected and queued work has
        // run.
        DeviceManager.getInstance().disconnectDevice(MAC);
        AppRun.idle();
        assertTrue(keys.isFinishing());
    }
}
