// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一副耳机在内存中的状态。附近的耳机来自系统属性 zenvolia.earbuds：
 * 以 ';' 分隔的 "mac,name,pid[,firmwareVersion]"，每次扫描或连接时重新读取；未设置时附近没有耳机。
 * 耳机第一次出现时按属性建立状态，之后保留（改名、升级等不会被属性覆盖）。
 */
public class Earbud {
    public static final String PROPERTY = "zenvolia.earbuds";
    public static final String DEFAULT_VERSION = "1.0.0";
    //耳机报告的版本名为 VERSION_PREFIX + 固件版本，例如 "V.1.0.0"（应用取第一个 '.' 之后的部分）
    public static final String VERSION_PREFIX = "V.";

    private static final Map<String, Earbud> EARBUDS = new HashMap<>();

    public final String mac;
    public final int pid;
    public String name;
    //固件版本，例如 1.0.0
    public String firmwareVersion;
    public int leftBattery = 80;
    public int rightBattery = 75;
    public int caseBattery = 60;
    //声音模式：0 关闭，1 降噪，2 通透
    public final int[] voiceModes = {0, 1, 2};
    public int voiceMode = 0;
    //工作模式：0 普通，1 游戏
    public int workMode = 0;
    //灯效：0 关，1 开，2 呼吸
    public int lights = 1;
    //定时关机（分钟）及设置时的 SystemClock.elapsedRealtime()
    public int timerMinutes = 0;
    private long timerSetAt = 0;
    //听力（入耳检测）：0 关，1 开
    public int hearing = 0;
    public boolean ringing = false;
    //EQ
    public int eqMode = 0;
    public int[] eqFreqs = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    public float[] eqGains = new float[10];
    //按键：key = side * 10 + action，value = 功能号
    public final Map<Integer, Integer> keys = new LinkedHashMap<>();

    private Earbud(String mac, String name, int pid, String firmwareVersion) {
        this.mac = mac;
        this.name = name;
        this.pid = pid;
        this.firmwareVersion = firmwareVersion;
        resetKeys(1);
        resetKeys(2);
    }

    /**
     * 恢复一侧的默认按键：单击播放/暂停(9)，双击上一曲(1，左)/下一曲(2，右)，三击语音助手(6)，长按降噪切换(11)
     */
    public void resetKeys(int side) {
        keys.put(side * 10 + 1, 9);
        keys.put(side * 10 + 2, side == 1 ? 1 : 2);
        keys.put(side * 10 + 3, 6);
        keys.put(side * 10 + 4, 11);
    }

    /**
     * 设置定时关机，0 为取消
     */
    public void setTimer(int minutes) {
        timerMinutes = minutes;
        timerSetAt = SystemClock.elapsedRealtime();
    }

    /**
     * 定时关机剩余的分钟（不足一分钟按一分钟），到时或已取消为 0
     */
    public int timerMinutesLeft() {
        long left = timerMinutes * 60_000L - (SystemClock.elapsedRealtime() - timerSetAt);
        return left <= 0 ? 0 : (int) ((left + 59_999) / 60_000);
    }

    /**
     * 已建立状态的耳机（不论是否在附近）
     */
    public static synchronized Earbud find(String mac) {
        return mac == null ? null : EARBUDS.get(mac);
    }

    /**
     * 读取属性，返回现在附近的耳机
     */
    public static synchronized List<Earbud> nearby() {
        List<Earbud> list = new ArrayList<>();
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) return list;
        for (String entry : value.split(";")) {
            String[] parts = entry.trim().split(",");
            if (parts.length < 3) continue;
            String mac = parts[0].trim();
            if (!BluetoothAdapter.checkBluetoothAddress(mac)) continue;
            int pid;
            try {
                pid = Integer.parseInt(parts[2].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            Earbud earbud = EARBUDS.get(mac);
            if (earbud == null) {
                String version = parts.length > 3 && !parts[3].trim().isEmpty() ? parts[3].trim() : DEFAULT_VERSION;
                earbud = new Earbud(mac, parts[1].trim(), pid, version);
                EARBUDS.put(mac, earbud);
            }
            list.add(earbud);
        }
        return list;
    }

    /**
     * 该 mac 现在是否在附近
     */
    public static Earbud findNearby(String mac) {
        for (Earbud earbud : nearby()) {
            if (earbud.mac.equals(mac)) return earbud;
        }
        return null;
    }
}
