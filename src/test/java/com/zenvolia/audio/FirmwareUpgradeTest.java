/*
 * Firmware upgrade tests for the screen opened from the Device screen's settings tab. serve starts
 * a local UpdateServer over a temporary folder holding one firmware file and points the app at it
 * through the zenvolia.api.url system property. serve must therefore run before openUpgrade, whose
 * reopen waits for the version check to show a tip. upgrade confirms the dialog, and runUntil
 * advances the main looper while sleeping so worker threads can download and flash. runUntil also
 * collects the percentages shown along the way. tearDown stops the server, closes the app run and
 * clears the property for the next test.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.yscoco.lib.util.BluetoothUtil;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.FirmwareUpgradeActivity;
import com.zenvolia.audio.ui.fragment.DeviceSettingFragment;
import com.zenvolia.updateserver.UpdateServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Firmware upgrade from the Device screen's settings tab, against the update server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    /**
     * Rule-managed folder, removed after each test together with every firmware file created in
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppRun run;
    private UpdateServer server;
    private DeviceActivity device;
    private FirmwareUpgradeActivity ota;

    @After
    public void tearDown() {
        // The null checks cover a test that fails before openUpgrade or serve assigned these
        // fields.
        if (run != null) run.close();
        if (server != null) server.stop();
        System.clearProperty("zenvolia.api.url");
    }

    /** A new server whose folder holds one firmware file of `size` bytes. */
    private void serve(String name, int size) throws Exception {
        // A fresh folder per call, so a second serve offers only its own file.
        File dir = folder.newFolder();
        // The file is size zero bytes; only its name and length matter to these tests.
        Files.write(new File(dir, name).toPath(), new byte[size]);
        // Stopped first so two servers are never running when a test serves twice.
        if (server != null) server.stop();
        server = new UpdateServer(dir);
        // start() returns the port the server bound; the URL keeps a trailing slash.
        System.setProperty("zenvolia.api.url", "http://127.0.0.1:" + server.start() + "/");
    }

    /** A D72 at 1.0.0: Home → tap it → Device screen → settings tab → firmware entry. */
    private void openUpgrade(String mac) throws Exception {
        // The fourth field gives the earbud firmware 1.0.0, which the tests compare against the
        // served file.
        run = new AppRun(mac + ",D72,1,1.0.0");
        device = run.openDevice(mac, "D72", 1);
        device.findViewById(R.id.rb_btn_3).performClick();
        AppRun.idle();
        reopen();
    }

    private void reopen() throws Exception {
        for (Fragment f : device.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceSettingFragment) f.requireView().findViewById(R.id.sl_update).performClick();
        }
        // ota becomes the activity AppRun.next yields after the tap on sl_update.
        ota = run.next(device);
        // The tip text stays empty until the version check answers; the wait allows up to 5000 ms.
        AppRun.waitFor(() -> !text(R.id.tv_upgrade_tip).isEmpty(), 5000);
    }

    private String text(int id) {
        return ((TextView) ota.findViewById(id)).getText().toString();
    }

    /** Tap the button and confirm. */
    private void upgrade() {
        ota.findViewById(R.id.pi_upgrade).performClick();
        AppRun.idle();
        Dialog confirm = AppRun.latestDialog();
        // The dialog names 1.0.2, so upgrade() fits only tests that serve a 1.0.2 file.
        assertEquals(ota.getString(R.string.upgrade_confirm, "1.0.2"),
                ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        AppRun.click(confirm, R.id.tv_ok);
    }

    /** Runs the clock and the worker threads until `done`; returns the percentages shown meanwhile. */
    private List<Integer> runUntil(BooleanSupplier done) throws Exception {
        List<Integer> seen = new ArrayList<>();
        // Up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep. The sleep is what
        // lets threads outside the looper make progress.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            AppRun.idleFor(10);
            Thread.sleep(10);
            String label = text(R.id.tv_upgrade);
            // A label such as "37%" is recorded as 37; labels without a percent sign are skipped.
            if (label.endsWith("%")) seen.add(Integer.parseInt(label.replace("%", "")));
        }
        // Fails when the 500 rounds ran out before done became true.
        assertTrue(done.getAsBoolean());
        return seen;
    }

    private BooleanSupplier tip(int id) {
        return () -> text(R.id.tv_upgrade_tip).equals(ota.getString(id));
    }

    @Test
    public void newerFirmwareIsDownloadedAndInstalledWithRisingProgress() throws Exception {
        serve("1_1.0.2.bin", 4096);
        openUpgrade("AA:BB:CC:0F:00:01");
        assertEquals(ota.getString(R.string.current_firmware_version, "1.0.0"), text(R.id.tv_firmware_version));
        assertEquals("D72", text(R.id.tv_device_name));
        assertEquals(R.drawable.image_product_d72,
                shadowOf(((ImageView) ota.findViewById(R.id.iv_device_img)).getDrawable()).getCreatedFromResId());
        assertEquals(ota.getString(R.string.upgrade_available, "1.0.2"), text(R.id.tv_upgrade_tip));

        upgrade();
        // Waits only for the first percentage, so Back is pressed while the upgrade is running.
        List<Integer> seen = runUntil(() -> text(R.id.tv_upgrade).endsWith("%"));
        // Back while upgrading asks first; staying lets the upgrade finish
        ota.onBackPressed();
        AppRun.idle();
        Dialog exit = AppRun.latestDialog();
        assertEquals(ota.getString(R.string.upgrade_exit_confirm),
                ((TextView) exit.findViewById(R.id.tv_msg)).getText().toString());
        // Cancel keeps the screen open and the upgrade continues.
        AppRun.click(exit, R.id.tv_cancel);
        assertFalse(ota.isFinishing());

        seen.addAll(runUntil(tip(R.string.upgrade_success)));
        // At least three distinct values, never decreasing, ending at 100. The sequence includes
        // the values seen before Back was pressed.
        assertTrue(seen.toString(), seen.stream().distinct().count() >= 3);
        for (int i = 1; i < seen.size(); i++) assertTrue(seen.toString(), seen.get(i) >= seen.get(i - 1));
        assertEquals(100, (int) seen.get(seen.size() - 1));
        assertEquals(ota.getString(R.string.current_firmware_version, "1.0.2"), text(R.id.tv_firmware_version));
        assertEquals("1.0.2", Earbud.find("AA:BB:CC:0F:00:01").firmwareVersion);
        // After success, Back finishes the screen without the exit dialog.
        ota.onBackPressed();
        assertTrue(ota.isFinishing());
    }

    @Test
    public void noNewerFirmwareSaysLatest() throws Exception {
        // The server offers the version the earbud already has.
        serve("1_1.0.0.bin", 16);
        openUpgrade("AA:BB:CC:0F:00:02");
        assertEquals(ota.getString(R.string.latest_version), text(R.id.tv_upgrade_tip));
        ota.findViewById(R.id.pi_upgrade).performClick();
        assertEquals(ota.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());

        // the earbud went away: nothing to upgrade
        ShadowToast.reset();
        // Once the earbud is disconnected, the button still answers with the same toast instead of
        // starting anything.
        RCSPController.getInstance().disconnectDevice(BluetoothUtil.getBluetoothDevice("AA:BB:CC:0F:00:02"));
        AppRun.idle();
        ota.findViewById(R.id.pi_upgrade).performClick();
        assertEquals(ota.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownOrFailingOtaShowsFailure() throws Exception {
        serve("1_1.0.2.bin", 4096);
        openUpgrade("AA:BB:CC:0F:00:03");
        // The version check has already succeeded, so only the download meets the stopped server.
        server.stop();
        upgrade();
        runUntil(tip(R.string.upgrade_failed));
        // After a failure the upgrade button is hidden.
        assertEquals(View.INVISIBLE, ota.findViewById(R.id.pi_upgrade).getVisibility());

        // an empty firmware file: downloaded, but the earbud's OTA fails
        ota.onBackPressed();
        // Zero bytes: the download itself succeeds and the failure comes from the earbud's OTA
        // step.
        serve("1_1.0.2.bin", 0);
        reopen();
        upgrade();
        runUntil(tip(R.string.upgrade_failed));
        // A failed upgrade leaves the earbud's version unchanged.
        assertEquals("1.0.0", Earbud.find("AA:BB:CC:0F:00:03").firmwareVersion);
    }
}
