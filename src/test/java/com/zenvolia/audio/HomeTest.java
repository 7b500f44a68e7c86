/*
 * Robolectric tests for the Home screen's saved-device list. Each test starts an AppRun seeded
 * with two devices, A and B; setUp switches Bluetooth and location on through Robolectric shadows.
 * Tests prepare state through DeviceManager and SpUtil before launching Home. They then tap,
 * long-press or add and read the resulting dialogs, toasts and started activities. The answer
 * helper completes a permission request the way the platform does, routing the result through
 * Activity.dispatchActivityResult. That lets the app's own permission callback decide whether Add
 * device opens.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yscoco.lib.util.SpUtil;
import com.zenvolia.audio.constant.Constant;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.DeviceScanModel;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.DeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Saved devices: the list, the add-device checks, connecting a saved device and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String A = "5A:11:00:00:00:01";
    private static final String B = "5A:11:00:00:00:02";
    /**
     * FAR is not part of the AppRun seed, which is why connecting to it fails in the tests below.
     */
    private static final String FAR = "5A:11:00:00:00:0F"; // saved, never nearby
    /**
     * A and B are the devices the AppRun seed provides, with model names D72 and V16.
     */
    private final AppRun run = new AppRun(A + ",D72,1;" + B + ",V16,2");

    @Before
    public void setUp() {
        // Each test starts with Bluetooth and location enabled and switches them off where it
        // needs the prompt.
        bluetooth(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void savedDevicesShowInTwoColumnsConnectedFirstAndReloadOnResume() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo(A, "D72", 1));
        // B is only connected, never saved explicitly; the two-item count below shows that
        // connecting also adds it to the list.
        DeviceManager.getInstance().connectDevice(B, callback());
        AppRun.idle();
        Activity home = run.launchToHome();
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        // The grid layout uses two spans per row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_no_device).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = AppRun.item(list, 0);
        // B is connected and A is not, so B is listed first even though A was saved first.
        assertEquals(B, AppRun.text(first, R.id.tv_mac));
        assertEquals("V16", AppRun.text(first, R.id.tv_device_name));
        // The V16 model is shown with its own product image resource.
        assertEquals(R.drawable.image_product_v16, image(first, R.id.iv_device));
        assertEquals(A, AppRun.text(AppRun.item(list, 1), R.id.tv_mac));

        // changed elsewhere: shown after the screen comes back
        DeviceManager.getInstance().saveDevice(new DeviceInfo(FAR, "A200", 3));
        AppRun.idle();
        // A save made while Home is showing is not picked up yet.
        assertEquals(2, list.getAdapter().getItemCount());
        // Only after the screen is paused and resumed does the list reload to three items, with
        // the connected B still first.
        AppRun.reopen(home);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(B, AppRun.text(AppRun.item(list, 0), R.id.tv_mac));
    }

    @Test
    public void addButtonAsksForBluetoothLocationAndPermissionsBeforeAddDevice() {
        Activity home = run.launchToHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_no_device).getVisibility());

        // Checks run in order: Bluetooth first, then location, then permissions. Each prompt's OK
        // opens the matching system settings screen.
        bluetooth(false);
        tapAdd(home);
        assertEquals(home.getString(R.string.please_open_bluetooth), dialogText(R.id.tv_msg_title));
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        bluetooth(true);
        shadowOf(home.getSystemService(LocationManager.class)).setLocationEnabled(false);
        tapAdd(home);
        assertEquals(home.getString(R.string.location_disable), dialogText(R.id.tv_msg_title));
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // permissions: a partial grant stays on Home, all granted opens Add device
        shadowOf(home.getSystemService(LocationManager.class)).setLocationEnabled(true);
        tapAdd(home);
        assertEquals(home.getString(R.string.scanning_permission_prompt), dialogText(R.id.tv_msg));
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        // The first request must include every permission in Constant.PERMISSIONS_V31.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Constant.PERMISSIONS_V31)));
        // A partial grant must not open Add device. answer clears the recorded intents first, so
        // the null check really means nothing new was started.
        answer(home, Manifest.permission.BLUETOOTH_SCAN);
        assertNull(shadowOf(home).getNextStartedActivity());

        tapAdd(home);
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        request = shadowOf(home).getLastRequestedPermission();
        // The second request leaves out the permission already granted, so the app asks only for
        // what is still missing.
        assertFalse(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.BLUETOOTH_SCAN));
        answer(home, Constant.PERMISSIONS_V31);
        assertEquals(DeviceAddActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnSavedDeviceShowsLoadingConnectsAndOpensDeviceScreen() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo(A, "D72", 1));
        AppCompatActivity home = (AppCompatActivity) run.launchToHome();
        AppRun.item(home.findViewById(R.id.rv_device_list), 0).performClick();
        // Runs the pending fragment transaction so the loading dialog is showing before the
        // connect is allowed to finish.
        home.getSupportFragmentManager().executePendingTransactions();
        Dialog loading = AppRun.latestDialog();
        assertTrue(loading.isShowing() && loading.findViewById(R.id.iv_loading) != null);

        // Idling lets the connect complete. The loading dialog is dismissed and DeviceActivity
        // starts with the address in the DeviceMac extra.
        AppRun.idle();
        assertFalse(loading.isShowing());
        assertTrue(DeviceManager.getInstance().isConnected(A));
        Intent device = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals(A, device.getStringExtra("DeviceMac"));
    }

    @Test
    public void connectResultAfterHomeWentToTheBackgroundStillOpensTheDeviceScreen() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo(A, "D72", 1));
        AppCompatActivity home = (AppCompatActivity) run.launchToHome();
        AppRun.item(home.findViewById(R.id.rv_device_list), 0).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // Home is sent to the background before the connect result arrives. DeviceActivity must
        // still start and the dialog must still close.
        AppRun.toBackground(home);
        AppRun.idle();
        assertEquals(DeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppRun.latestDialog().isShowing());
    }

    @Test
    public void tapWithBluetoothOffPromptsAndFailedConnectToasts() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo(FAR, "D72", 1));
        Activity home = run.launchToHome();
        View far = AppRun.item(home.findViewById(R.id.rv_device_list), 0);

        bluetooth(false);
        far.performClick();
        AppRun.idle();
        assertEquals(home.getString(R.string.please_open_bluetooth), dialogText(R.id.tv_msg_title));
        // Cancel on the Bluetooth prompt opens nothing.
        AppRun.click(AppRun.latestDialog(), R.id.tv_cancel);
        assertNull(shadowOf(home).getNextStartedActivity());

        bluetooth(true);
        far.performClick();
        AppRun.idle();
        // With Bluetooth on, FAR cannot be reached, so the app shows the failure toast and stays
        // on Home.
        assertEquals(home.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void connectedCurrentDeviceIsReconnectedAfterThreeSecondsWhenFlagSet() {
        // both connected, the current one (connected last) saved second
        DeviceManager.getInstance().connectDevice(A, callback());
        AppRun.idle();
        DeviceManager.getInstance().connectDevice(B, callback());
        AppRun.idle();
        // The flag stored under the key "false" enables the delayed reconnect.
        SpUtil.getInstance().putData("false", true);
        Activity home = run.launchToHome();
        // At 2900 ms nothing has started yet; the next 100 ms crosses the 3000 ms delay.
        AppRun.idleFor(2900);
        assertNull(shadowOf(home).getNextStartedActivity());
        AppRun.idleFor(100);
        Intent device = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals(B, device.getStringExtra("DeviceMac"));
        assertEquals(B, DeviceManager.getInstance().getCurrentMac());
        // The default passed is true, so reading false proves the app stored false after
        // reconnecting.
        assertFalse((Boolean) SpUtil.getInstance().getData("false", true));
    }

    @Test
    public void longPressConfirmedDeletesDeviceAndClearsItAsCurrent() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo(A, "D72", 1));
        DeviceManager.getInstance().saveDevice(new DeviceInfo(B, "V16", 2));
        // A is made the current device with the flag set, so the deletes below can show which one
        // clears them.
        SpUtil.getInstance().putString("DeviceMac", A);
        SpUtil.getInstance().putData("false", true);
        Activity home = run.launchToHome();
        RecyclerView list = home.findViewById(R.id.rv_device_list);

        // cancel keeps it
        assertTrue(AppRun.item(list, 1).performLongClick());
        AppRun.idle();
        assertEquals(home.getString(R.string.delete_device_msg), dialogText(R.id.tv_msg));
        AppRun.click(AppRun.latestDialog(), R.id.tv_cancel);
        assertEquals(2, DeviceManager.getInstance().getDeviceInfoList().size());

        // another device than the current one: the current mac and flag stay
        AppRun.item(list, 1).performLongClick();
        AppRun.idle();
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        assertNull(DeviceManager.getInstance().getDeviceInfo(B));
        assertEquals(1, list.getAdapter().getItemCount());
        // B was not the current device, so the address and the flag stay. The defaults are chosen
        // opposite to the expected values, so the reads prove what is actually stored.
        assertEquals(A, SpUtil.getInstance().getString("DeviceMac", ""));
        assertTrue((Boolean) SpUtil.getInstance().getData("false", false));

        AppRun.item(list, 0).performLongClick();
        AppRun.idle();
        AppRun.click(AppRun.latestDialog(), R.id.tv_ok);
        assertTrue(DeviceManager.getInstance().getDeviceInfoList().isEmpty());
        // Deleting the current device stores an empty address and a false flag. The null default
        // shows the empty string was written rather than missing.
        assertEquals("", SpUtil.getInstance().getString("DeviceMac", null));
        assertFalse((Boolean) SpUtil.getInstance().getData("false", true));
        // With the list empty, the placeholder image and the add prompt replace the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_no_device).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(home.getString(R.string.add_you_device), AppRun.text(home.getWindow().getDecorView(), R.id.textView2));
    }

    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    private static DeviceScanModel.IResultCallBack callback() {
        // onFail throws so that a failed connect in test setup breaks the test where the callback
        // is invoked; onSuccess needs no action.
        return new DeviceScanModel.IResultCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                throw new AssertionError("connect failed");
            }
        };
    }

    private static void tapAdd(Activity home) {
        home.findViewById(R.id.ll_add_device).performClick();
        // Idling lets the tap's prompt dialog appear before dialogText reads it.
        AppRun.idle();
    }

    private static String dialogText(int id) {
        // Reads the text view from the most recent dialog's decor view.
        return AppRun.text(AppRun.latestDialog().getWindow().getDecorView(), id);
    }

    /** Grants the given permissions and answers Home's last request with what is granted now. */
    private static void answer(Activity home, String... grant) {
        // Grants on the application, then builds each result from the actual grant state.
        // Requested permissions not granted here, or earlier, come back denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = home.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // the platform's answer from the permission controller's screen
        shadowOf(home).clearNextStartedActivities();
        // These are the platform's extras for a permission result: the requested names and one
        // result code per name, in the same order.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" who-prefix makes Activity route this result to its
        // permission-result path rather than an ordinary activity result.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        AppRun.idle();
    }

    private static int image(View root, int id) {
        // Returns the resource id the view's drawable was created from, so tests compare product
        // images by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
