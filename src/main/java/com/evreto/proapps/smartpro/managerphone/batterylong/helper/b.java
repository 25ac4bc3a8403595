/*
 * Each call asks the system afresh, RAM through ActivityManager and storage through a new StatFs,
 * so two calls may see different states.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * RAM figures in kB, from ActivityManager.MemoryInfo; internal storage figures in bytes, from
 * StatFs on the data directory.
 */
public class b {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    private ActivityManager.MemoryInfo memory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public long totalRamMemorySize() {
        // Dividing by 1024 turns bytes into kB and truncates, so 3,000,000,000 bytes gives
        // 2,929,687 kB.
        return memory().totalMem / 1024;
    }

    public long usedRamValue() {
        ActivityManager.MemoryInfo info = memory();
        // Used is total minus available, both taken from the same MemoryInfo snapshot so they
        // belong together.
        return (info.totalMem - info.availMem) / 1024;
    }

    public long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Long arithmetic keeps large volumes from overflowing: 30,000,000 blocks of 4096 bytes
        // make 122,880,000,000 bytes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public long usedInternalValue() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks are the ones an app may use, so blocks reserved for the system count as
        // used here.
        return (stat.getBlockCountLong() - stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
    }
}
