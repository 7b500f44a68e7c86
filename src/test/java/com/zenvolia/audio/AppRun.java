package com.zenvolia.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.SpUtil;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceActivity;
import com.zenvolia.audio.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs the app as the launcher does, follows the activities it starts, and cleans the
 * simulated earbuds up after each test (their stand-in keeps state for the whole JVM).
 */
public final class AppRun {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final String earbuds;

    /** earbuds: the nearby simulated earbuds, "mac,name,pid[,version];..." */
    public AppRun(String earbuds) {
        this.earbuds = earbuds;
        System.setProperty("zenvolia.earbuds", earbuds);
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** The launcher activity with consent already given, then the Home screen it opens after 1 s. */
    public Activity launchToHome() {
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        Activity splash = start(SplashActivity.class, null);
        idleFor(1000);
        return next(splash);
    }

    /** A saved earbud with Bluetooth on, tapped on Home: the Device screen it opens. */
    public DeviceActivity openDevice(String mac, String name, int pid) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceManager.getInstance().saveDevice(new DeviceInfo(mac, name, pid));
        Activity home = launchToHome();
        item(home.findViewById(R.id.rv_device_list), 0).performClick();
        idle();
        return next(home);
    }

    /** Starts the activity that `from` asked for last. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper until `done` holds or about `millis` of real time passed (background threads). */
    public static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 20) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** The item view at `position`, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity goes to the background and comes back. */
    public static void reopen(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** The activity goes to the background: paused, its state saved, stopped. */
    public static void toBackground(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, new Bundle());
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(activity);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " in the dialog");
        v.performClick();
        idle();
    }

    /** Destroys what the test started and disconnects every nearby earbud. */
    public void close() {
        for (ActivityController<?> c : controllers) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that already went away
            }
        }
        for (String entry : earbuds.split(";")) {
            if (entry.isEmpty()) continue;
            RCSPController.getInstance().disconnectDevice(BluetoothUtil.getBluetoothDevice(entry.split(",")[0]));
        }
        idle();
        ShadowLooper.idleMainLooper(Duration.ofSeconds(30).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
