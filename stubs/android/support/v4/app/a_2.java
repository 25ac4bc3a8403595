// Stand-in for the support library's permission check (ContextCompat.checkSelfPermission).
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class a_2 {

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this app. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
