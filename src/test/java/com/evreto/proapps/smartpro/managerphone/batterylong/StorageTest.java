/*
 * Robolectric tests for the storage overview and its three lists of installed apps, documents and
 * images, covering listing, selection mode, deletion and reloading. Files are written under the
 * emulated external storage directory, packages are installed through TestSupport, and the media
 * provider is replaced by Media, whose rows feed the image grid and whose deletes are recorded.
 * AsyncTask work runs in place, so loading finishes within the calls that start it. Selection is
 * driven by long presses, the select-all label, the delete and cancel icons and dialog buttons,
 * then checked through the label text, row marks, files on disk and the provider's delete log.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.AllApplicationListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.AllDocumentListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.AllImageListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.StorageListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.ZoomImageViewActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.evreto.proapps.smartpro.managerphone.batterylong.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Emulated external storage root; documents must sit directly in it to be listed.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Provider of the current test, read for its recorded deletes.
     */
    private Media media;

    /** The device's media provider: answers from the test's rows and records deletes. */
    public static class Media extends ContentProvider {
        /**
         * Returned for every query whatever its arguments; tests add rows of path and bucket name.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Records only the first selection argument, where the screens are expected to pass the
         * file's path, and reports one row deleted.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { deleted.add(args[0]); return 1; }
    }

    @Before
    public void device() {
        // AsyncTask work runs on the calling thread at once, so the lists load without a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaStore URIs use the media authority, so the screens' queries and deletes reach this
        // provider.
        media = Robolectric.setupContentProvider(Media.class, "media");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // idle after setup lets posted loading work and its results reach the views.
        idle();
        return activity;
    }

    private File file(String name) throws Exception {
        File file = new File(storage, name);
        // Creates folders such as DCIM or sub first; the file's content is its own name, so it is
        // never empty.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static Set<String> names(AbsListView list) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are b.a_2 objects; only the file name of their path is compared.
            names.add(new File(((com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2) list.getAdapter().getItem(i)).getPath()).getName());
        }
        return names;
    }

    /** Whether the row shows itself selected. */
    private static boolean shownSelected(AbsListView list, int position) {
        // A new row view from the adapter, not the one on screen, so the check reads the adapter's
        // state even for rows not laid out.
        CheckBox mark = (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.selected);
        return mark.getVisibility() == View.VISIBLE && mark.isChecked();
    }

    private static String label(Activity screen) {
        return ((TextView) screen.findViewById(R.id.selectAllTV)).getText().toString();
    }

    /** A finger held on the row past the long-press timeout, then lifted. */
    private static void longPress(AbsListView list, int position) {
        View row = list.getChildAt(position);
        long down = SystemClock.uptimeMillis();
        // Touches a point just inside the row so the list maps the touch to that position.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getX() + 1, row.getY() + 1, 0));
        // One second passes the long-press timeout, so the long click fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, row.getX() + 1, row.getY() + 1, 0));
        idle();
    }

    private static void answer(int button) {
        // Clicks the button, then idles so deletion and the list update complete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void storageScreenShowsTotalAndOpensEachList() {
        // Static field set directly; the screen builds its total line from it.
        HomeActivity.totalMemory = "64 GB";
        StorageListActivity screen = open(StorageListActivity.class);
        assertEquals("Total storage: 64 GB", ((TextView) screen.findViewById(R.id.totalStorage)).getText().toString());
        int[] entries = {R.id.applications, R.id.images, R.id.documents};
        Class<?>[] lists = {AllApplicationListActivity.class, AllImageListActivity.class, AllDocumentListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            assertEquals(lists[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void appListShowsUserAppsOpensSettingsAndDropsUninstalledRow() {
        install("com.example.system", "System", true);
        for (String name : new String[]{"One", "Two", "Three"}) install("com.example." + name.toLowerCase(), name, false);
        AllApplicationListActivity screen = open(AllApplicationListActivity.class);
        AbsListView list = (AbsListView) screen.findViewById(R.id.listView);
        // The flagged package is left out, leaving three rows.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("One", ((TextView) row.findViewById(R.id.appName)).getText().toString());

        // A row click opens the platform's app details page for its package.
        list.performItemClick(row, 0, 0);
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.one", details.getDataString());

        // Uninstall asks for a result under request code 0, so the screen learns whether the
        // package went.
        row.findViewById(R.id.uninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("package:com.example.one", uninstall.intent.getDataString());
        assertTrue(uninstall.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
        assertEquals(0, uninstall.requestCode);
        // Cancelled: the row stays.
        shadowOf(screen).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, list.getAdapter().getCount());
        // OK: the uninstalled row is removed and Two moves to the top.
        shadowOf(screen).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, list.getChildCount());
        assertEquals("Two", ((TextView) list.getChildAt(0).findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void listsReloadedOnResumeKeepTheirRowsUntilTheResultIsShown() throws Exception {
        install("com.example.one", "One", false);
        // A SpannedString label checks that labels which are not plain strings are handled.
        install("com.example.two", new SpannedString("Two"), false);
        file("a.pdf");
        File gone = file("b.txt");
        ActivityController<?>[] screens = {Robolectric.buildActivity(AllApplicationListActivity.class).setup(),
                Robolectric.buildActivity(AllDocumentListActivity.class).setup()};
        idle();
        // One package and one file go after the first load, so each reload must show one row.
        shadowOf(app().getPackageManager()).deletePackage("com.example.two");
        assertTrue(gone.delete());
        for (ActivityController<?> screen : screens) {
            AbsListView list = (AbsListView) screen.get().findViewById(R.id.listView);
            // Pausing and resuming triggers the reload.
            screen.pause().resume();
            // One pixel taller forces a new layout pass after the reload, before the count is
            // read.
            list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
            idle();
            assertEquals(1, list.getAdapter().getCount());
        }
    }

    @Test
    public void documentListFindsTopLevelDocumentsSelectsAndDeletes() throws Exception {
        // Only top-level files with lowercase pdf, txt or log endings are expected: d.jpg, e.PDF
        // and sub/f.pdf are left out.
        for (String name : new String[]{"a.pdf", "b.txt", "c.log", "d.jpg", "e.PDF", "sub/f.pdf"}) file(name);
        AllDocumentListActivity screen = open(AllDocumentListActivity.class);
        AbsListView list = (AbsListView) screen.findViewById(R.id.listView);
        assertEquals(Set.of("a.pdf", "b.txt", "c.log"), names(list));

        // A long press enters selection mode with just that row marked.
        longPress(list, 1);
        assertEquals("Select All", label(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deleteLayout).getVisibility());
        assertTrue(shownSelected(list, 1) && !shownSelected(list, 0));
        // Select All marks every row and turns the label to UnSelect All; a second click clears
        // all marks.
        screen.findViewById(R.id.selectAllTV).performClick();
        assertEquals("UnSelect All", label(screen));
        assertTrue(shownSelected(list, 0) && shownSelected(list, 2));
        screen.findViewById(R.id.selectAllTV).performClick();
        assertEquals("Select All", label(screen));
        assertFalse(shownSelected(list, 1));

        // In selection mode a click toggles the row's mark instead of opening it.
        list.performItemClick(null, 0, 0);
        assertTrue(shownSelected(list, 0));
        // Row order is not fixed, so the chosen file's name is read from the adapter.
        String chosen = new File(((com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2) list.getAdapter().getItem(0)).getPath()).getName();
        screen.findViewById(R.id.deleteIV).performClick();
        // Confirming deletes the file, sends its absolute path to the media provider, drops the
        // row and ends selection mode.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(storage, chosen).exists());
        assertEquals(List.of(new File(storage, chosen).getAbsolutePath()), media.deleted);
        assertEquals(2, names(list).size());
        assertFalse(names(list).contains(chosen));
        assertEquals("Select Multiple", label(screen));
    }

    @Test
    public void documentSelectionEndsOnCancelFailedDeleteOrBackAndEmptyFolderToasts() throws Exception {
        open(AllDocumentListActivity.class);
        // No files in storage: the screen shows a toast.
        assertEquals("No Document Found", ShadowToast.getTextOfLatestToast());

        File kept = file("b.txt");
        AllDocumentListActivity screen = open(AllDocumentListActivity.class);
        AbsListView list = (AbsListView) screen.findViewById(R.id.listView);
        // Calling the listener with a null view enters selection mode without touch events.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        screen.findViewById(R.id.deleteIV).performClick();
        // Negative keeps the file and leaves selection mode.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(kept.exists());
        assertEquals("Select Multiple", label(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.deleteLayout).getVisibility());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Cancel ends selection and clears the marks.
        screen.findViewById(R.id.cancelIV).performClick();
        assertEquals("Select Multiple", label(screen));
        assertFalse(shownSelected(list, 0));

        // File removed outside the list: confirming leaves the row, clears the mark and sends
        // nothing to the provider.
        assertTrue(kept.delete());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        screen.findViewById(R.id.deleteIV).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Set.of("b.txt"), names(list));
        assertFalse(shownSelected(list, 0));
        assertTrue(media.deleted.isEmpty());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // In selection mode the first back only ends selection; the second finishes after idle.
        screen.onBackPressed();
        assertEquals("Select Multiple", label(screen));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imageGridShowsMediaPicturesZoomsAndDeletes() throws Exception {
        File first = file("DCIM/one.png"), second = file("DCIM/two.png");
        // Each provider row holds a file path and a bucket name; the grid lists pictures from
        // these rows.
        media.rows.addRow(new Object[]{first.getPath(), "DCIM"});
        media.rows.addRow(new Object[]{second.getPath(), "DCIM"});
        AllImageListActivity screen = open(AllImageListActivity.class);
        AbsListView grid = (AbsListView) screen.findViewById(R.id.grid_view);
        assertEquals(Set.of("one.png", "two.png"), names(grid));

        grid.performItemClick(null, 0, 0);
        Intent zoom = nextStarted();
        assertEquals(ZoomImageViewActivity.class.getName(), zoom.getComponent().getClassName());
        // The grid passes the image path in EXTRA_IMAGE_PATH, and the zoom screen built from that
        // intent shows a drawable loaded from it.
        assertEquals(first.getPath(), zoom.getStringExtra(AllImageListActivity.EXTRA_IMAGE_PATH));
        ZoomImageViewActivity zoomed = Robolectric.buildActivity(ZoomImageViewActivity.class, zoom).setup().get();
        assertNotNull(((ImageView) zoomed.findViewById(R.id.zoomImage)).getDrawable());

        // A long press selects the second image; deleting removes only that file and reports its
        // path to the provider.
        longPress(grid, 1);
        assertTrue(shownSelected(grid, 1));
        screen.findViewById(R.id.deleteIV).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(List.of(second.getAbsolutePath()), media.deleted);
        assertEquals(Set.of("one.png"), names(grid));
        assertEquals("Select Multiple", label(screen));
    }
}
