/*
 * Runs the firmware upgrade flow on top of the RCSP Bluetooth controller and an OtaManager.
 * getCloudUpgradeInfo asks the server for the newest firmware of the current product, stores its
 * version and download URL in the shared otaInfo and passes the version to the registered
 * listener. startOta depends on that stored state: it downloads the file from the stored URL,
 * saves it and hands its path to the OtaManager, reporting each failure along this path to the
 * caller's IUpgradeCallback. Device name and image come from DeviceManager's current device.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.zenvolia.audio.api.RiroApi;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.OtaInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.manager.OtaManager;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.DownloadUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtaModelImpl implements OtaModel {
    private static final String TAG = "OtaModelImpl";

    private final RCSPController controller;
    private final OtaManager otaManager;
    /**
     * Filled only by a successful getCloudUpgradeInfo and read by startOta, so the lookup must
     * finish before an upgrade can start.
     */
    private final OtaInfo otaInfo;
    /**
     * May stay null; the cloud lookup then stores its result without notifying anyone.
     */
    private IDataCallBack<String> cloudVersionCallBack;

    public OtaModelImpl() {
        this.controller = RCSPController.getInstance();
        this.otaManager = new OtaManager(ContextUtil.getAppContext());
        this.otaInfo = new OtaInfo();
    }

    @Override
    public String getVersionName() {
        // Reads the firmware version that the status manager holds for whichever device the
        // controller is using.
        BluetoothDevice device = controller.getUsingDevice();
        TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance().getDeviceInfo(device);
        String curVersionName = null == deviceInfo ? null : deviceInfo.getVersionName();
        LogUtil.info(TAG, "getFirmwareVersion = " + curVersionName);
        // Drops everything up to and including the first dot, so "1.2.3" gives indexOf 1 and
        // substring(2) yields "2.3"; with no dot indexOf is -1 and the whole string is kept, and a
        // missing version gives a single space.
        return null == curVersionName ? " " : curVersionName.substring(curVersionName.indexOf(".") + 1);
    }

    @Override
    public void setUpgradableVersionListener(IDataCallBack<String> callBack) {
        this.cloudVersionCallBack = callBack;
    }

    @Override
    public void getCloudUpgradeInfo() {
        Product product = DeviceManager.getInstance().getCurrentProduct();
        // Without a current product there is no id to query, so the lookup ends silently and the
        // listener is not called.
        if (null == product) return;
        RiroApi.create().getLatestFirmware(product.getProductId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.info(TAG, "getCloudUpgradeInfo code = " + response.code());
                // Non-success codes and empty bodies end here without touching otaInfo or calling
                // the listener.
                if (!response.isSuccessful() || null == response.body()) return;
                try {
                    // The body can be read as a string only once, so it is parsed directly here.
                    JSONObject json = new JSONObject(response.body().string());
                    // getString throws JSONException when a key is absent, which is logged below
                    // and skips the listener.
                    otaInfo.setUpgradableVersion(json.getString("version"));
                    otaInfo.setFirmwareFileUrl(json.getString("url"));
                } catch (IOException | JSONException e) {
                    LogUtil.error(TAG, "getCloudUpgradeInfo " + e);
                    return;
                }
                if (null != cloudVersionCallBack) cloudVersionCallBack.onResult(otaInfo.getUpgradableVersion());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.error(TAG, "getCloudUpgradeInfo " + t);
            }
        });
    }

    @Override
    public String getDeviceName() {
        DeviceInfo curDeviceInfo = DeviceManager.getInstance().getCurrentDeviceInfo();
        // Empty string rather than null when no device is current.
        if (null == curDeviceInfo) return "";
        return curDeviceInfo.getDeviceName();
    }

    @Override
    public int getDeviceImageRes() {
        DeviceInfo curDeviceInfo = DeviceManager.getInstance().getCurrentDeviceInfo();
        // Zero stands for no image when no device is current.
        if (null == curDeviceInfo) return 0;
        return curDeviceInfo.getImageResId();
    }


    @Override
    public void startOta(IUpgradeCallback callback) {
        Product product = DeviceManager.getInstance().getCurrentProduct();
        // Each early failure reports an empty BaseError, so the callback cannot tell which check
        // failed.
        if (null == product) {
            callback.onError(new BaseError());
            return;
        }
        String version = otaInfo.getUpgradableVersion();
        String otaFileUrl = otaInfo.getFirmwareFileUrl();
        // Both values come from an earlier getCloudUpgradeInfo; if it never succeeded the upgrade
        // is refused here.
        if (StringUtil.isNullOrEmpty(version) || StringUtil.isNullOrEmpty(otaFileUrl)) {
            callback.onError(new BaseError());
            return;
        }
        // Product name "Buds", id "100" and version "2.3" give "firmware_upgrade_Buds_100_2.3";
        // the English locale keeps the formatting independent of the device language.
        final String fileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
                product.getProductName()
                , product.getProductId()
                , version);
        RiroApi.create().downloadFile(otaFileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.info(TAG, "downloadUpgradeFile code = " + response.code());
                if (response.isSuccessful()) {
                    // Empty onStart and onProgress mean the caller gets no download progress, only
                    // upgrade callbacks.
                    DownloadUtil.saveNetworkFile(fileName, response, new DownloadUtil.DownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFinish(File file) {
                            // The saved path must be configured before startOTA so the manager
                            // knows which file to send to the device.
                            otaManager.configureOTA(file.getPath());
                            otaManager.startOTA(callback);
                        }

                        @Override
                        public void onFailure() {
                            callback.onError(new BaseError());
                        }
                    });
                } else {
                    callback.onError(new BaseError());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(new BaseError());
            }
        });
    }

    @Override
    public void cancelOta() {
        // Delegates to the OtaManager; a download still in flight is not cancelled here.
        otaManager.cancelOTA();
    }

    @Override
    public void onClean() {
        // The OtaManager is created once in the constructor and is not recreated here.
        otaManager.release();
    }


}
