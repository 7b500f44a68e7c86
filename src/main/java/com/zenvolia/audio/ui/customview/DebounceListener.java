/*
 * Click listener that forwards to the abstract onClick() only when more than interval
 * milliseconds, 1000 by default, have passed since the last forwarded click.
 */
package com.zenvolia.audio.ui.customview;

import android.os.SystemClock;
import android.view.View;

public abstract class DebounceListener implements View.OnClickListener {

    private long interval = 1000; // 默认的防抖间隔为 1000 毫秒
    private long lastClickTime; // 上一次点击视图的时间戳

    /**
     * 构造方法使用默认的防抖间隔。
     */
    public DebounceListener() {

    }

    /**
     * 构造方法可以传入自定义的防抖间隔。
     *
     * @param interval 防抖间隔，单位为毫秒。
     */
    public DebounceListener(long interval) {
        this.interval = interval;
    }

    /**
     * 点击事件的处理方法，需要重写子类来实现。
     */
    protected abstract void onClick();

    /**
     * 重写点击事件的处理方法。
     *
     * @param v 被点击的视图。
     */
    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > interval) {
            onClick();
            // Updated only on accepted clicks: with 1000 ms, taps at 5000, 5600 and 6100 run, drop
            // and run, since 6100 is 1100 after 5000.
            lastClickTime = currentTime;
        }
    }
}
