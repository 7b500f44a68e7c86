/*
 * Runs one shared Baidu location client and an orientation sensor helper, and passes their results
 * to registered listeners. Callers register through startLocation, which adds the listener and
 * builds and starts the client and the OrientationUtil on first use. The timed overload also posts
 * that listener's removal and a conditional stop to a main-looper handler. Fixes arrive through
 * onReceiveLocation and heading changes through mOrientationListener, and each is passed to every
 * listener in the set. stopLocation stops both sources but keeps listeners registered, so a later
 * startLocation resumes delivery to them.
 */
package com.zenvolia.audio.manager;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.OrientationUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationManager extends BDAbstractLocationListener {

    private static final String TAG = "LocationManager";

    /**
     * A copy-on-write set lets the handler's delayed removals change the listeners while a notify
     * loop is iterating, without a ConcurrentModificationException.
     */
    private final Set<ILocationListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable is shared by all timed starts, so a single removeCallbacks in stopLocation
     * cancels every pending copy. It stops only when the set is empty, so any listener still
     * registered keeps updates running.
     */
    private final Runnable stopTask = () -> {
        if (listeners.isEmpty()) stopLocation();
    };

    private LocationManager() {
    }

    private LocationClient mLocationClient;
    private OrientationUtil mOrientationUtil;
    /**
     * Headings are not filtered the way fixes are; every value goes straight to notifyDirect.
     */
    private final OrientationUtil.OnOrientationListener mOrientationListener = this::notifyDirect;

    public static LocationManager getInstance() {
        return Singleton.instance;
    }

    public void startLocation(ILocationListener listener) {
        // A null listener returns early, so it never starts the client.
        if (listener == null)
            return;
        addLocationListener(listener);
        startLocation();
    }

    public void startLocation(ILocationListener listener, long mills) {
        startLocation(listener);
        // At the deadline this listener is removed, and the client stops only when no listener is
        // left. The removal is posted separately and still runs after an earlier stopLocation.
        handler.postDelayed(() -> removeLocationListener(listener), mills);
        handler.postDelayed(stopTask, mills);
    }

    private void startLocation() {
        LogUtil.info(TAG, "startLocation");
        // The client is created once and reused. If the constructor throws, the field stays null,
        // the method returns below, and the next call tries again.
        if (mLocationClient == null) {
            try {
                mLocationClient = new LocationClient(ContextUtil.getAppContext());
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true);
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGnss(true);
                option.setCoorType("bd09ll");
                // Sets a 2000 ms scan interval, so listeners get repeated fixes rather than a
                // single one.
                option.setScanSpan(2000);
                option.setNeedDeviceDirect(true);
                mLocationClient.setLocOption(option);
                mLocationClient.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG, "startLocation exception！");
            }
        }
        if (mLocationClient == null)
            return;
        // The orientation helper is created only after a client exists, so a failed client setup
        // leaves both sources off.
        if (mOrientationUtil == null) {
            mOrientationUtil = new OrientationUtil(ContextUtil.getAppContext());
            mOrientationUtil.setOnOrientationListener(mOrientationListener);
        }
        // Both sources start together only when the client is not running, so later calls that
        // only add listeners do not restart it.
        if (!mLocationClient.isStarted()) {
            LogUtil.info(TAG, "start location");
            mLocationClient.start();
            mOrientationUtil.start();
        }
    }

    public void stopLocation() {
        LogUtil.info(TAG, "stopLocation");
        if (mLocationClient != null) {
            // Clears pending conditional stops so they cannot stop a client that is started again
            // before they run.
            handler.removeCallbacks(stopTask);
            mLocationClient.stop();
        }
        if (mOrientationUtil != null) {
            mOrientationUtil.stop();
        }
    }


    public void addLocationListener(ILocationListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeLocationListener(ILocationListener listener) {
        listeners.remove(listener);
    }

    private void notifyLocation(BDLocation bdLocation) {
        for (ILocationListener listener : listeners) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private void notifyDirect(float direct) {
        for (ILocationListener listener : listeners) {
            listener.onDirectChange(direct);
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
        super.onConnectHotSpotMessage(s, i);
        LogUtil.info(TAG, "onConnectHotSpotMessage s = " + s + " i =" + i);
    }

    @Override
    public void onReceiveVdrLocation(BDLocation bdLocation) {
        super.onReceiveVdrLocation(bdLocation);
        LogUtil.info(TAG, "onReceiveVdrLocation = " + bdLocation);
    }

    @Override
    public void onReceiveLocString(String s) {
        super.onReceiveLocString(s);
        LogUtil.info(TAG, "onReceiveLocString = " + s);
    }

    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        LogUtil.error(TAG, "onLocDiagnostic Message  locType=" + locType + "code=" + diagnosticType + diagnosticMessage);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        LogUtil.info(TAG, "onReceiveLocation = " + bdLocation);
        // A null fix is dropped, and fixes of any other type are only logged.
        if (bdLocation != null) {
            // Only the accepted location types are forwarded to listeners
            if (bdLocation.getLocType() == 61 ||
                    bdLocation.getLocType() == 161 ||
                    bdLocation.getLocType() == 66
            ) {
                notifyLocation(bdLocation);
            }
        }

    }

    /**
     * The instance is created when this holder class is initialized, which first happens on the
     * first getInstance call.
     */
    private static final class Singleton {
        private static final LocationManager instance = new LocationManager();
    }

    /**
     * Both callbacks have empty defaults, so a subclass overrides only the ones it needs.
     */
    public static abstract class ILocationListener {

        public void onReceiveLocation(BDLocation bdLocation) {

        }

        public void onDirectChange(float direct) {
        }
    }

}
