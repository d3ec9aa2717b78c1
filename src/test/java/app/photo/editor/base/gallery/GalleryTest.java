/*
 * Robolectric tests that start MainActivity over a content provider registered for the MediaStore
 * authority, whose rows live in an in-memory SQLite table rebuilt for each test. Rows must be
 * added before start(), because the gallery reads them as the activity comes up. After a click,
 * idle() lets posted work settle before the views are checked. The tests follow the folder list,
 * the image grid and the back button, and check the intents sent to the edit screen and the
 * camera.
 */
package app.photo.editor.base.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.auto.offline.bgremove.MainActivity;
import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.activity.EditActivity;
import com.auto.offline.bgremove.activity.utils.GalleryFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery through MainActivity, over a MediaStore provider backed by an in-memory SQLite table.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private MainActivity activity;
    private GalleryFragment fragment;

    /**
     * Every query is answered from the images table whatever the Uri, with selection, arguments
     * and order passed through. insert ignores its values, adds a row whose only set column is a
     * null _data, and returns the Uri with the new row id appended; the camera test relies on that
     * id. delete and update change nothing.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; setUp assigns it before any
         * activity starts and tearDown closes it.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", "_data", null));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        MediaProvider.db = SQLiteDatabase.create(null);
        // _id INTEGER PRIMARY KEY numbers rows 1, 2, 3 in insertion order, so the third row added
        // gets id 3; the other columns are untyped.
        MediaProvider.db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data, _display_name, bucket_display_name, bucket_id)");
        // The authority media is the one in MediaStore content Uris, so the app's media queries
        // land on this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @After
    public void tearDown() {
        MediaProvider.db.close();
    }

    /**
     * Writes straight to the table, leaving _display_name and bucket_id null.
     */
    private static void add(String path, String bucket) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_display_name", bucket);
        MediaProvider.db.insert("images", null, values);
    }

    private void start() {
        // Granted before the activity is built, so the permissions in MainActivity.PERMISSIONS
        // already hold as it comes up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Takes the first fragment the manager holds as the gallery.
        fragment = (GalleryFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static void idle() {
        // Runs every main-looper task due within the next second, so posted work and view
        // animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The rows get ids 1 to 3, and c.jpg lies in the sub bucket. Camera is shown first with its
     * two pictures, and the opened list labels each folder with its count. Choosing sub collapses
     * the list and shows its one picture; clicking that picture opens the edit screen with c.jpg's
     * content Uri, id 3.
     */
    @Test
    public void showsFoldersAndOpensPicture() {
        add("/sdcard/DCIM/Camera/a.jpg", "Camera");
        add("/sdcard/DCIM/Camera/b.jpg", "Camera");
        add("/sdcard/DCIM/Camera/sub/c.jpg", "sub");
        start();
        assertEquals("Camera", text(fragment.txt_FoldersNames));
        assertEquals(2, fragment.recyclerViewImages.getChildCount());
        fragment.folderHeader.performClick();
        idle();
        assertEquals("Camera (2)", text(fragment.recyclerViewFolderNames.getChildAt(0)));
        assertEquals("sub (1)", text(fragment.recyclerViewFolderNames.getChildAt(1)));
        fragment.recyclerViewFolderNames.getChildAt(1).performClick();
        idle();
        assertTrue(fragment.foldersCollapsed);
        assertEquals("sub", text(fragment.txt_FoldersNames));
        assertEquals(1, fragment.recyclerViewImages.getChildCount());
        fragment.recyclerViewImages.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/3", intent.getStringExtra("URI_IMAGE"));
    }

    /**
     * x.jpg sits under Pictures but its bucket name is Screens; such a row is expected to be left
     * out, leaving Camera as the only folder.
     */
    @Test
    public void skipsImageOutsideItsBucketFolder() {
        add("/sdcard/Pictures/x.jpg", "Screens");
        add("/sdcard/DCIM/Camera/a.jpg", "Camera");
        start();
        assertEquals(1, fragment.folderAdapter.getItemCount());
        assertEquals("Camera", fragment.folderAdapter.folders.get(0).folderName);
    }

    /**
     * The list starts hidden; the header opens it and ivCarrot closes it. With the list reopened,
     * the first back closes it and sets the header back to Folders without leaving. The second
     * back starts MainActivity anew and finishes this one.
     */
    @Test
    public void headerTogglesListAndBackTakesTwoSteps() {
        add("/sdcard/DCIM/Camera/a.jpg", "Camera");
        start();
        assertEquals(View.GONE, fragment.recyclerViewFolderNames.getVisibility());
        fragment.folderHeader.performClick();
        idle();
        assertEquals(View.VISIBLE, fragment.recyclerViewFolderNames.getVisibility());
        fragment.ivCarrot.performClick();
        idle();
        assertEquals(View.GONE, fragment.recyclerViewFolderNames.getVisibility());
        fragment.folderHeader.performClick();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.GONE, fragment.recyclerViewFolderNames.getVisibility());
        assertEquals("Folders", text(fragment.txt_FoldersNames));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * With the gallery fragment removed, back only finishes the activity and starts nothing.
     */
    @Test
    public void backAfterTheGalleryIsGoneClosesTheScreen() {
        start();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /**
     * The capture intent's output Uri comes from an insert into the empty table, so it carries id
     * 1. A RESULT_OK reply opens the edit screen on that same Uri; a second capture answered with
     * RESULT_CANCELED starts nothing.
     */
    @Test
    public void cameraPhotoOpensEditScreen() {
        start();
        View camera = fragment.requireView().findViewById(R.id.ivCamera);
        camera.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        String photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", photo);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        assertEquals(photo, shadowOf(activity).getNextStartedActivity().getStringExtra("URI_IMAGE"));
        camera.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
