/*
 * Static helpers for debug logging under one tag, short toasts, and deleting a file together with
 * its MediaStore entry.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.d;

import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class b {
    private static final String TAG = "SmartManager";

    public static void logCatMsg(String msg) {
        Log.d(TAG, msg);
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the file and, once it is gone, its MediaStore row. Returns whether the file was
     * deleted.
     */
    public static boolean delete(Context context, File file) {
        // The MediaStore row is removed only after the file is gone, so a failed delete leaves the
        // index still matching the disk.
        boolean deleted = file.delete();
        if (deleted) {
            // Rows match when the DATA column equals the absolute path in the external volume's
            // files table. No match deletes nothing.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
        return deleted;
    }
}
