/*
 * Sets up the process and keeps a registry of live activities. The base context is wrapped by
 * MultiLanguageUtils before onCreate runs. onCreate then initializes ContextUtil and registers
 * lifecycle callbacks, which add each activity to the ActivityManager singleton when it is created
 * and remove it when it is destroyed. WorkManager reads its configuration from
 * getWorkManagerConfiguration, since the class is its Configuration.Provider.
 */
package com.zenvolia.audio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Configuration;

import com.zenvolia.audio.manager.ActivityManager;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.MultiLanguageUtils;

/**
 * 应用入口。WorkManager 的配置由这里提供（Configuration.Provider），不依赖 androidx.startup。
 */
public class App extends Application implements Configuration.Provider {

    @Override
    protected void attachBaseContext(Context base) {
        // 使用保存的语言
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        // 记录打开的 Activity，切换语言时统一重建
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Paired with removeActivity in onActivityDestroyed, so the manager holds only
                // activities that are created and not yet destroyed.
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // An untouched Builder, so WorkManager runs with its library defaults.
        return new Configuration.Builder().build();
    }
}
