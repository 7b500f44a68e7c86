/*
 * Covers adding earbuds from the scan list and the popup Home shows for a nearby earbud. AppRun is
 * given three nearby earbuds, D72, V16 and A200 with product ids 1, 2 and 3. Before each test,
 * setUp turns Bluetooth and location on and grants Constant.PERMISSIONS_V31. Two tests set the
 * zenvolia.earbuds system property to change which earbuds are in reach, and results are checked
 * through DeviceManager's saved DeviceInfo and isConnected.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.yscoco.lib.util.BluetoothUtil;
import com.zenvolia.audio.constant.Constant;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.DeviceAddActivity;
import com.zenvolia.audio.ui.dialog.DeviceDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Add device (scan list, pid filter, connect and save) and the nearby-device popup on Home. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static final String D72 = "5A:22:00:00:00:01";
    private static final String V16 = "5A:22:00:00:00:02";
    private static final String A200 = "5A:22:00:00:00:03";
    /**
     * Each entry is address, name and product id separated by commas, and entries are joined by
     * semicolons.
     */
    private static final String NEARBY = D72 + ",D72,1;" + V16 + ",V16,2;" + A200 + ",A200,3";
    private final AppRun run = new AppRun(NEARBY);

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.PERMISSIONS_V31);
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void addDeviceListsNearbyEarbudsAndSavesTheTappedOne() {
        Activity home = run.launchToHome();
        home.findViewById(R.id.ll_add_device).performClick();
        FragmentActivity add = run.next(home);
        assertTrue(add instanceof DeviceAddActivity);
        RecyclerView list = add.findViewById(R.id.rv_scan_device_list);
        // Without a pid filter, all three nearby earbuds are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = AppRun.item(list, 0);
        assertEquals("D72", AppRun.text(first, R.id.tv_device_name));
        assertEquals(D72, AppRun.text(first, R.id.tv_mac));
        // The row icon is chosen by product, and D72 gets ic_product_d72.
        assertEquals(R.drawable.ic_product_d72, shadowOf(((ImageView) first.findViewById(R.id.iv_device)).getDrawable()).getCreatedFromResId());

        // Taps V16, the second row; executePendingTransactions shows the loading dialog before
        // idle lets the connection finish.
        AppRun.item(list, 1).findViewById(R.id.fl_device_scan).performClick();
        add.getSupportFragmentManager().executePendingTransactions();
        Dialog loading = AppRun.latestDialog();
        assertTrue(loading.isShowing() && loading.findViewById(R.id.iv_loading) != null);
        AppRun.idle();
        DeviceInfo saved = DeviceManager.getInstance().getDeviceInfo(V16);
        assertEquals("V16", saved.getDeviceName());
        assertEquals(2, saved.getProductId());
        assertTrue(DeviceManager.getInstance().isConnected(V16));
        // The screen's result code is 1, which is Activity.RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(1, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // the result arrives after the user left the screen
        home.findViewById(R.id.ll_add_device).performClick();
        add = run.next(home);
        AppRun.item(add.findViewById(R.id.rv_scan_device_list), 0).findViewById(R.id.fl_device_scan).performClick();
        add.getSupportFragmentManager().executePendingTransactions();
        // The screen is stopped before idle runs the connection, yet D72 is still connected and
        // the screen still finishes.
        AppRun.toBackground(add);
        AppRun.idle();
        assertTrue(DeviceManager.getInstance().isConnected(D72));
        assertTrue(add.isFinishing());
    }

    @Test
    public void pidFilterKeepsOnlyThatProductAndFailedConnectToasts() {
        // filter_pid 2 keeps only V16, product id 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class).putExtra("filter_pid", 2);
        DeviceAddActivity add = run.start(DeviceAddActivity.class, intent);
        RecyclerView list = add.findViewById(R.id.rv_scan_device_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View only = AppRun.item(list, 0);
        assertEquals(V16, AppRun.text(only, R.id.tv_mac));

        // the earbud went out of reach before the tap
        System.setProperty("zenvolia.earbuds", D72 + ",D72,1");
        only.findViewById(R.id.fl_device_scan).performClick();
        AppRun.idle();
        assertEquals(add.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        assertNull(DeviceManager.getInstance().getDeviceInfo(V16));
        assertFalse(add.isFinishing());
        assertFalse(AppRun.latestDialog().isShowing());
    }

    @Test
    public void nearbyEarbudNeitherSavedNorConnectedPopsUpAndConnectOpensDeviceScreen() {
        // discovered in order D72, V16, A200: the popup shows the last one that may pop up
        RCSPController.getInstance().connectDevice(BluetoothUtil.getBluetoothDevice(V16), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
            }
        });
        AppRun.idle();
        DeviceManager.getInstance().saveDevice(new DeviceInfo(A200, "A200", 3));
        Activity home = run.launchToHome();
        Dialog popup = popup(home);
        assertNotNull(popup);
        // V16 is connected but not saved and A200 is saved but not connected, so D72 is the only
        // earbud that is neither.
        assertEquals("D72", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());

        AppRun.click(popup, R.id.tv_connect);
        assertFalse(popup.isShowing());
        // Connect closes the popup, starts DeviceActivity from Home, and leaves D72 both connected
        // and saved.
        assertEquals(DeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DeviceManager.getInstance().isConnected(D72));
        assertNotNull(DeviceManager.getInstance().getDeviceInfo(D72));
    }

    @Test
    public void cancelOrTimeOutKeepsThePopupAwayForFifteenSeconds() {
        // Only D72 is in reach, so it is the earbud that pops up.
        System.setProperty("zenvolia.earbuds", D72 + ",D72,1");
        Activity home = run.launchToHome();
        AppRun.click(popup(home), R.id.tv_cancel);
        assertNull(popup(home));
        AppRun.reopen(home);
        assertNull(popup(home));
        // Home is reopened after each wait because the test checks for the popup then: at 14 s
        // after cancel it is still blocked, and at 15 s it shows again.
        AppRun.idleFor(14_000);
        AppRun.reopen(home);
        assertNull(popup(home));
        AppRun.idleFor(1_000);
        AppRun.reopen(home);
        assertNotNull(popup(home));

        // left alone it closes itself and is blocked the same way
        AppRun.idleFor(10_000);
        assertNull(popup(home));
        AppRun.reopen(home);
        assertNull(popup(home));
        AppRun.idleFor(15_000);
        AppRun.reopen(home);
        assertNotNull(popup(home));
    }

    /** The nearby-device popup showing on Home, or null. */
    private static Dialog popup(Activity home) {
        // Returns the first DeviceDialogFragment whose dialog is showing; one still attached but
        // dismissed gives null.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DeviceDialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) return dialog;
        }
        return null;
    }
}
