/*
 * Saves two devices and starts the device find screen directly with a null intent, then reads the
 * list from its ViewModel. Both devices are there, in the order they were saved and with their
 * names, even though no earbud is nearby.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.ViewModelProvider;

import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.ui.DeviceFindActivity;
import com.zenvolia.audio.viewmodel.DeviceFindViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The device find screen has no route; started directly it opens and loads the saved devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindTest {
    private final AppRun run = new AppRun("");

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void startedDirectlyItOpensAndLoadsTheDeviceList() {
        DeviceManager.getInstance().saveDevice(new DeviceInfo("AA:BB:CC:0D:00:01", "D72", 1));
        DeviceManager.getInstance().saveDevice(new DeviceInfo("AA:BB:CC:0D:00:02", "A200", 3));
        DeviceFindActivity find = run.start(DeviceFindActivity.class, null);
        assertFalse(find.isFinishing());
        assertNotNull(find.findViewById(R.id.ll_device_find));
        // ViewModelProvider on the activity returns the instance the screen already uses, so its
        // LiveData holds what the screen loaded. getValue would be null if nothing had been
        // posted.
        List<DeviceListItem> list = new ViewModelProvider(find).get(DeviceFindViewModel.class)
                .getDeviceListLiveData().getValue();
        assertEquals(2, list.size());
        assertEquals("AA:BB:CC:0D:00:01", list.get(0).getMac());
        assertEquals("A200", list.get(1).getDeviceName());
    }
}
