/*
 * Singleton list of open activities, filled by addActivity and emptied by removeActivity, used to
 * recreate every live activity at once.
 */
package com.zenvolia.audio.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 管理（由 App 的生命周期回调维护）
 */
public class ActivityManager {

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile ActivityManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, even if it is added
        // twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 重建所有打开的 Activity（例如切换语言后）
     */
    public void recreate() {
        // 重建过程中列表会变化，先复制一份
        List<Activity> list = new ArrayList<>(activityList);
        for (Activity activity : list) {
            // Activities that are already finishing or destroyed are skipped instead of recreated.
            if (activity.isFinishing() || activity.isDestroyed()) continue;
            activity.recreate();
        }
    }
}
