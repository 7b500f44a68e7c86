/*
 * Opens a Device screen on its Settings tab and checks that each setting reaches the Earbud object
 * and is shown back in the tab. It covers the work-mode wheel, the rename limits and the reboot
 * after a rename, the power-off timer with its background work and countdown, the in-ear switch,
 * and a reset that clears the device's custom EQ rows. The device field holds the screen
 * openSettings opened last.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.room.Room;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.yscoco.lib.util.SpUtil;
import com.zenvolia.audio.database.AppDatabase;
import com.zenvolia.audio.database.entity.EqInfoEntity;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Device screen's settings tab: work mode, rename, power-off timer, in-ear, reset. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    // one earbud a test: the stand-in keeps each earbud's state for the whole JVM
    private static final String MODE = "D1:3E:00:00:00:01";
    private static final String RENAME = "D1:3E:00:00:00:02";
    private static final String TIMER = "D1:3E:00:00:00:03";
    private static final String IN_EAR = "D1:3E:00:00:00:04";
    private static final String RESET = "D1:3E:00:00:00:05";

    /**
     * RESET is a product 2 earbud named V16; the reset test saves it as "My V16" and expects V16
     * back afterwards.
     */
    private final AppRun run = new AppRun(MODE + ",D72,1;" + RENAME + ",D72,1;" + TIMER + ",D72,1;"
            + IN_EAR + ",D72,1;" + RESET + ",V16,2");
    private DeviceActivity device;

    @After
    public void tearDown() {
        run.close();
    }

    /** A saved earbud nearby, tapped on Home; on the Device screen the Settings tab: its view. */
    private View openSettings(String mac, String name, int pid) {
        device = run.openDevice(mac, name, pid);
        device.findViewById(R.id.rb_btn_3).performClick();
        AppRun.idle();
        // Settings is the pager's third page, so ViewPager2's adapter tags it "f2".
        return device.getSupportFragmentManager().findFragmentByTag("f2").requireView();
    }

    private static Earbud earbud(String mac) {
        Earbud.nearby();
        return Earbud.find(mac);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppRun.idle();
    }

    @Test
    public void workModePickerSendsTheModeAndTheLabelFollowsTheEarbud() {
        earbud(MODE).workMode = 1;
        View settings = openSettings(MODE, "D72", 1);
        assertEquals(device.getString(R.string.game_mode), AppRun.text(settings, R.id.tv_mode));

        tap(settings, R.id.sl_mode_select);
        Dialog picker = AppRun.latestDialog();
        // wheel_option wraps a NumberPicker as its first child. Its value 1 matches the workMode
        // set before opening, and setValue(0) chooses music mode.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.wheel_option)).getChildAt(0);
        assertEquals(1, wheel.getValue());
        wheel.setValue(0);
        // As PickerDialogFragment does, tv_ok dismisses the picker first and then hands the chosen
        // index to the settings screen.
        AppRun.click(picker, R.id.tv_ok);
        assertEquals(0, earbud(MODE).workMode);
        assertEquals(device.getString(R.string.music_mode), AppRun.text(settings, R.id.tv_mode));
    }

    /** Types a name in the rename dialog and confirms: the tip that follows. */
    private Dialog rename(View settings, String name) {
        tap(settings, R.id.sl_edit_name);
        Dialog edit = AppRun.latestDialog();
        ((EditText) edit.findViewById(R.id.tv_msg)).setText(name);
        AppRun.click(edit, R.id.tv_ok);
        // latestDialog now returns the tip shown in response to the confirm, not the edit dialog.
        return AppRun.latestDialog();
    }

    @Test
    public void renameRejectsEmptyAndLongNamesThenRenamesAndReboots() {
        View settings = openSettings(RENAME, "D72", 1);
        // 32 characters is accepted, while 33 characters and the empty name are rejected; each
        // rejection leaves the earbud's name at D72.
        String name32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345";
        for (String bad : new String[]{"", name32 + "6"}) {
            Dialog tip = rename(settings, bad);
            assertEquals(device.getString(R.string.edit_device_name_failed), AppRun.text(tip.getWindow().getDecorView(), R.id.tv_msg));
            // The failure tip hides its cancel button, so tv_ok is its only button.
            assertEquals(View.GONE, tip.findViewById(R.id.tv_cancel).getVisibility());
            AppRun.click(tip, R.id.tv_ok);
            assertEquals("D72", earbud(RENAME).name);
        }

        Dialog tip = rename(settings, name32);
        assertEquals(device.getString(R.string.edit_device_name_success), AppRun.text(tip.getWindow().getDecorView(), R.id.tv_msg_title));
        assertEquals(name32, earbud(RENAME).name);
        // A successful rename is written to the earbud, to the saved DeviceInfo and to the
        // settings tab.
        assertEquals(name32, DeviceManager.getInstance().getDeviceInfo(RENAME).getDeviceName());
        assertEquals(name32, AppRun.text(settings, R.id.tv_device_name));

        // The flag is still false here, so it is the tip's OK tap that leads to the reboot.
        assertFalse(SpUtil.getInstance().getBoolean("false", false));
        AppRun.click(tip, R.id.tv_ok);
        // the earbud answered the reboot: the reconnect flag is set
        assertTrue(SpUtil.getInstance().getBoolean("false", false));
    }

    @Test
    public void powerOffTimerSchedulesStopMusicCountsDownAndCancels() throws Exception {
        View settings = openSettings(TIMER, "D72", 1);
        assertEquals(device.getString(R.string.none), AppRun.text(settings, R.id.tv_close_time));

        tap(settings, R.id.sl_power_off);
        Dialog picker = AppRun.latestDialog();
        // Child 0 of the time picker is the hour wheel and child 2 the minute wheel. 4 h 30 min
        // gives 4 × 60 + 30 = 270 minutes.
        ViewGroup wheels = picker.findViewById(R.id.time_picker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(4);
        ((NumberPicker) wheels.getChildAt(2)).setValue(30);
        AppRun.click(picker, R.id.tv_ok);
        // 270 minutes = 0x010E
        assertEquals(270, earbud(TIMER).timerMinutes);
        // The countdown may already have ticked, so 04:30:00 or any 04:29:5x passes; after another
        // 61 s it must read 04:28 or 04:29.
        assertTrue(AppRun.text(settings, R.id.tv_close_time), AppRun.text(settings, R.id.tv_close_time).matches("04:(30:00|29:5\\d)"));
        AppRun.idleFor(61_000);
        assertTrue(AppRun.text(settings, R.id.tv_close_time), AppRun.text(settings, R.id.tv_close_time).matches("04:2[89]:\\d\\d"));
        // stopMusicWork expects exactly one entry under the unique work name DeviceViewModel. The
        // entry stays ENQUEUED while the timer runs and is CANCELLED once the timer is cancelled.
        assertEquals(WorkInfo.State.ENQUEUED, stopMusicWork().getState());

        tap(settings, R.id.sl_power_off);
        // Cancel in the timer dialog sends 0 minutes and sets the label back to none.
        AppRun.click(AppRun.latestDialog(), R.id.tv_cancel);
        assertEquals(0, earbud(TIMER).timerMinutes);
        assertEquals(device.getString(R.string.none), AppRun.text(settings, R.id.tv_close_time));
        assertEquals(WorkInfo.State.CANCELLED, stopMusicWork().getState());

        // 0 h 1 min runs out: the Device screen opened again shows none
        tap(settings, R.id.sl_power_off);
        picker = AppRun.latestDialog();
        wheels = picker.findViewById(R.id.time_picker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(0);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        AppRun.click(picker, R.id.tv_ok);
        assertTrue(AppRun.text(settings, R.id.tv_close_time).startsWith("00:0"));
        // 65 s is past the 1-minute timer. Finishing and reopening the screen shows none, so the
        // expired timer is not carried into a new screen.
        AppRun.idleFor(65_000);
        device.finish();
        settings = openSettings(TIMER, "D72", 1);
        assertEquals(device.getString(R.string.none), AppRun.text(settings, R.id.tv_close_time));
    }

    private static WorkInfo stopMusicWork() throws Exception {
        List<WorkInfo> works = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("DeviceViewModel").get();
        assertEquals(1, works.size());
        return works.get(0);
    }

    @Test
    public void inEarSwitchSendsOnOffAndFollowsTheEarbud() {
        // Hearing 1 makes the switch start checked; each tap flips it and sends 0 or 1.
        earbud(IN_EAR).hearing = 1;
        View settings = openSettings(IN_EAR, "D72", 1);
        CompoundButton sw = settings.findViewById(R.id.sw_auto_pop);
        assertTrue(sw.isChecked());

        tap(settings, R.id.sw_auto_pop);
        assertFalse(sw.isChecked());
        assertEquals(0, earbud(IN_EAR).hearing);
        tap(settings, R.id.sw_auto_pop);
        assertEquals(1, earbud(IN_EAR).hearing);
        assertTrue(sw.isChecked());
    }

    @Test
    public void resetRemovesCustomEqRestoresTheNameAndSendsTheReset() throws Exception {
        // Opening the app's database by its file name reaches the same rows the app uses.
        // Main-thread queries are allowed so the test can read and write them directly.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "app_database")
                .allowMainThreadQueries().build();
        // A row for another mac shows that reset removes only the reset device's rows.
        addCustomEq(db, "D1:3E:00:00:00:99", 6, 7);
        // first a lone custom EQ 2 row, then both custom slots
        addCustomEq(db, RESET, 7);
        View settings = openSettings(RESET, "My V16", 2);
        int[] sent = {0};
        // Counts every device command event during the resets; the finally block removes it so
        // later tests are not affected.
        BTRcspEventCallback counter = new BTRcspEventCallback() {
            @Override
            public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
                sent[0]++;
            }
        };
        RCSPController.getInstance().addBTRcspEventCallback(counter);
        try {
            // Round 0 starts with only custom index 7 and round 1 re-adds 6 and 7, so reset is
            // checked with one slot filled and with both.
            for (int round = 0; round < 2; round++) {
                if (round == 1) addCustomEq(db, RESET, 6, 7);
                tap(settings, R.id.sl_device_reset);
                AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
                // The rows go on a background thread, so waitFor polls for up to about 5 s until
                // index 7 is gone before both indexes are checked.
                AppRun.waitFor(() -> db.eqInfoDao().getEqInfo(RESET, 7) == null, 5000);
                assertNull(db.eqInfoDao().getEqInfo(RESET, 6));
                assertNull(db.eqInfoDao().getEqInfo(RESET, 7));
            }
        } finally {
            RCSPController.getInstance().removeBTRcspEventCallback(counter);
        }
        assertNotNull(db.eqInfoDao().getEqInfo("D1:3E:00:00:00:99", 6));
        assertEquals("V16", DeviceManager.getInstance().getDeviceInfo(RESET).getDeviceName());
        assertEquals("V16", AppRun.text(settings, R.id.tv_device_name));
        // the reset command reached the earbud, which answered with its state
        assertTrue(sent[0] > 0);
        db.close();
    }

    /**
     * Inserts one custom EQ row for the mac per index given; other fields keep the entity's
     * defaults.
     */
    private static void addCustomEq(AppDatabase db, String mac, int... indexes) {
        for (int index : indexes) {
            EqInfoEntity row = new EqInfoEntity();
            row.setDeviceTag(mac);
            row.setCustomIndex(index);
            row.setCustom(true);
            db.eqInfoDao().addEqInfo(row);
        }
    }
}
