// Stand-in for the name the code calls: hands on to the real android-processes package.
package com.jaredrummler.android.processes;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class a_2 {

    public static List<ActivityManager.RunningAppProcessInfo> a(Context context) {
        return AndroidProcesses.getRunningAppProcessInfo(context);
    }
}
