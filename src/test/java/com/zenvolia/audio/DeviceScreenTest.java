/*
 * Opens the Device screen for a saved earbud by way of Home, then drives its tabs, control panel
 * and home tab. Each check reads both the views and the fields of that mac's Earbud object. ANC
 * taps are spaced with idleFor because the screen drops a mode change made within 2 s of the last
 * one it sent.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The device screen (tabs, control panel, ANC, lights, product style, disconnect) and its home tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {
    // one earbud a test: the stand-in keeps each earbud's state for the whole JVM
    private static final String D72 = "D1:0E:00:00:00:01";
    private static final String D72_TRY = "D1:0E:00:00:00:02";
    private static final String D72_LIGHTS = "D1:0E:00:00:00:03";
    private static final String D72_HOME = "D1:0E:00:00:00:04";
    private static final String A200 = "D1:0E:00:00:00:05";
    private static final String D72_EARLY = "D1:0E:00:00:00:06";

    /**
     * Every mac used below is listed, so close disconnects all of them after each test, whichever
     * test ran. Each entry is mac, name, pid.
     */
    private final AppRun run = new AppRun(D72 + ",D72,1;" + D72_TRY + ",D72,1;" + D72_LIGHTS + ",D72,1;"
            + D72_HOME + ",D72,1;" + A200 + ",A200,3;" + D72_EARLY + ",D72,1");

    @After
    public void tearDown() {
        run.close();
    }

    /**
     * Returns the Earbud object for mac after Earbud.nearby(). Tests use it both to preset fields
     * before the screen opens and to read what the screen sent.
     */
    private static Earbud earbud(String mac) {
        Earbud.nearby();
        return Earbud.find(mac);
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, so "f0" is the first
     * tab's fragment. requireView throws if that fragment has no view yet.
     */
    private static View homeTab(DeviceActivity device) {
        return device.getSupportFragmentManager().findFragmentByTag("f0").requireView();
    }

    /** A view of the control panel (the EQ page holds another tv_preset_pop). */
    private static View panel(DeviceActivity device, int id) {
        return device.findViewById(R.id.il_open).findViewById(id);
    }

    @Test
    public void tabsSwitchPagesPanelOpensAndAncFollowsTheEarbud() {
        DeviceActivity device = run.openDevice(D72, "D72", 1);
        ViewPager2 pager = device.findViewById(R.id.vp_device);
        assertEquals(0, pager.getCurrentItem());
        device.findViewById(R.id.rb_btn_3).performClick();
        AppRun.idle();
        assertEquals(2, pager.getCurrentItem());
        device.findViewById(R.id.rb_btn_1).performClick();
        AppRun.idle();
        assertEquals(0, pager.getCurrentItem());

        View panel = device.findViewById(R.id.il_open);
        assertEquals(View.GONE, panel.getVisibility());
        device.findViewById(R.id.iv_open_dialog).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.fl_open_dialog).getVisibility());
        // the earbud starts with ANC off (voice mode 0)
        assertTrue(panel(device, R.id.tv_preset_close).isSelected());

        // a device has been up for long; the emulated clock starts near 0 and the 2 s window counts from 0
        AppRun.idleFor(2000);
        // 2000 ms have passed on the emulated clock, so this first ANC tap is sent as voice mode
        // 1. The button and its title both become selected, and close is cleared.
        panel(device, R.id.tv_preset_pop).performClick();
        AppRun.idle();
        assertEquals(1, earbud(D72).voiceMode);
        assertTrue(panel(device, R.id.tv_preset_pop).isSelected());
        assertTrue(panel(device, R.id.tv_preset_pop_title).isSelected());
        assertFalse(panel(device, R.id.tv_preset_close).isSelected());

        // 2100 ms after the previous send is outside the 2 s window, so this tap goes through and
        // sets mode 2.
        AppRun.idleFor(2100);
        panel(device, R.id.tv_preset_open).performClick();
        AppRun.idle();
        assertEquals(2, earbud(D72).voiceMode);
        assertTrue(panel(device, R.id.tv_preset_open).isSelected());
        assertFalse(panel(device, R.id.tv_preset_pop).isSelected());

        panel(device, R.id.iv_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, device.findViewById(R.id.fl_open_dialog).getVisibility());
        assertEquals(View.VISIBLE, device.findViewById(R.id.shapeLinearLayout).getVisibility());
    }

    @Test
    public void secondAncTapWithinTwoSecondsAsksToTryAgain() {
        DeviceActivity device = run.openDevice(D72_TRY, "D72", 1);
        device.findViewById(R.id.iv_open_dialog).performClick();
        AppRun.idleFor(2000);
        panel(device, R.id.tv_preset_pop).performClick();
        AppRun.idle();
        // No toast means the tap after the 2000 ms wait was accepted.
        assertNull(ShadowToast.getTextOfLatestToast());

        // 1500 ms after the accepted send is inside the 2 s window. The tap shows try_again, the
        // earbud keeps mode 1 and pop stays selected.
        AppRun.idleFor(1500);
        panel(device, R.id.tv_preset_close).performClick();
        AppRun.idle();
        assertEquals(device.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(1, earbud(D72_TRY).voiceMode);
        assertTrue(panel(device, R.id.tv_preset_pop).isSelected());

        // the dropped tap does not restart the window
        AppRun.idleFor(600);
        // This tap is 2100 ms after the accepted send but only 600 ms after the dropped tap. It is
        // sent, so the window runs from sends only, and the mode returns to 0.
        panel(device, R.id.tv_preset_close).performClick();
        AppRun.idle();
        assertEquals(0, earbud(D72_TRY).voiceMode);
        assertTrue(panel(device, R.id.tv_preset_close).isSelected());
    }

    @Test
    public void ancTapBeforeTheEarbudListsItsModesSendsNothing() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceManager.getInstance().saveDevice(new DeviceInfo(D72_EARLY, "D72", 1));
        Activity home = run.launchToHome();
        // Waiting 2 s on Home first means the ANC window cannot be what stops the tap below.
        AppRun.idleFor(2000);
        AppRun.item(home.findViewById(R.id.rv_device_list), 0).performClick();
        AppRun.idle();
        // started, the earbud's answer still on its way
        ActivityController<DeviceActivity> c = Robolectric.buildActivity(DeviceActivity.class, shadowOf(home).getNextStartedActivity()).create().start();
        c.get().findViewById(R.id.iv_open_dialog).performClick();
        // The tap comes after create and start but before resume. It leaves voice mode 0 on the
        // earbud and close selected.
        panel(c.get(), R.id.tv_preset_pop).performClick();
        c.resume().visible();
        AppRun.idle();
        assertEquals(0, earbud(D72_EARLY).voiceMode);
        assertTrue(panel(c.get(), R.id.tv_preset_close).isSelected());
        // This controller was built directly, not through run, so close would not destroy it; the
        // test does that here.
        c.pause().stop().destroy();
    }

    @Test
    public void lightsOffOnBreatheReachTheEarbudAndFollowIt() {
        // Lights start at 2 on the earbud, so the panel opens with breathe selected; the loop then
        // walks values 0, 1 and 2.
        earbud(D72_LIGHTS).lights = 2;
        DeviceActivity device = run.openDevice(D72_LIGHTS, "D72", 1);
        device.findViewById(R.id.iv_open_dialog).performClick();
        assertEquals(View.VISIBLE, panel(device, R.id.cl_light).getVisibility());
        assertTrue(panel(device, R.id.tv_breathe).isSelected());

        // Each row holds a button id, its title id, and the lights value the earbud must hold
        // after that button is tapped.
        int[][] taps = {{R.id.tv_lights_close, R.id.tv_lights_close_title, 0},
                {R.id.tv_lights_often, R.id.tv_lights_often_title, 1},
                {R.id.tv_breathe, R.id.tv_breathe_title, 2}};
        for (int[] tap : taps) {
            panel(device, tap[0]).performClick();
            AppRun.idle();
            assertEquals(tap[2], earbud(D72_LIGHTS).lights);
            for (int[] other : taps) {
                // other == tap compares array references, so after each tap exactly one button and
                // its title are selected.
                assertEquals(other == tap, panel(device, other[0]).isSelected());
                assertEquals(other == tap, panel(device, other[1]).isSelected());
            }
        }
    }

    /** The home tab, and disconnecting the earbud: the screen closes, the battery shows "-". */
    @Test
    public void homeTabShowsNameTitleImageBatteryAndDisconnectClosesTheScreen() {
        // The battery values are set before the screen opens, so the home tab's first read already
        // shows them.
        Earbud earbud = earbud(D72_HOME);
        earbud.leftBattery = 90;
        earbud.rightBattery = 40;
        DeviceActivity device = run.openDevice(D72_HOME, "D72", 1);
        View home = homeTab(device);
        assertEquals("D72", AppRun.text(home, R.id.tv_device_name));
        assertEquals("Open-Ear Bluetooth Earphones", AppRun.text(home, R.id.tv_title));
        assertEquals(R.drawable.image_product_d72,
                shadowOf(((ImageView) home.findViewById(R.id.iv_device_image)).getDrawable()).getCreatedFromResId());
        assertEquals("90%", AppRun.text(home, R.id.tv_battery_left));
        assertEquals("40%", AppRun.text(home, R.id.tv_battery_right));
        // With left 90 and right 40, the combined text reads 90%. linearLayout, with two values,
        // is shown, and ll_head_all is hidden for this product.
        assertEquals("90%", AppRun.text(home, R.id.tv_all_battery));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_head_all).getVisibility());

        // The screen finishes on a disconnect made through DeviceManager, not only from a tap. The
        // home view is still readable, and every battery text falls back to "-".
        DeviceManager.getInstance().disconnectDevice(D72_HOME);
        AppRun.idle();
        assertTrue(device.isFinishing());
        assertEquals("-", AppRun.text(home, R.id.tv_battery_left));
        assertEquals("-", AppRun.text(home, R.id.tv_battery_right));
        assertEquals("-", AppRun.text(home, R.id.tv_all_battery));
    }

    /** Product 3 (no key settings): the panel entry still shows, the lights section does not; one battery. */
    @Test
    public void productThreeShowsThePanelWithoutLightsAndOneBattery() {
        earbud(A200).leftBattery = 0;
        // The saved name "My A200" differs from the earbud's own "A200", and the home tab shows
        // the saved one.
        DeviceActivity device = run.openDevice(A200, "My A200", 3);
        assertEquals(View.VISIBLE, device.findViewById(R.id.fl_open_dialog).getVisibility());
        device.findViewById(R.id.iv_open_dialog).performClick();
        assertEquals(View.VISIBLE, device.findViewById(R.id.il_open).getVisibility());
        assertEquals(View.GONE, panel(device, R.id.cl_light).getVisibility());

        View home = homeTab(device);
        assertEquals("My A200", AppRun.text(home, R.id.tv_device_name));
        assertEquals("Bluetooth Headphones", AppRun.text(home, R.id.tv_title));
        assertEquals(R.drawable.image_product_a200,
                shadowOf(((ImageView) home.findViewById(R.id.iv_device_image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_head_all).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout).getVisibility());
        // 0 % shows "-"
        assertEquals("-", AppRun.text(home, R.id.tv_all_battery));
    }
}
