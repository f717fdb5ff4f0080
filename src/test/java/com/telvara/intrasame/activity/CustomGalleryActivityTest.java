/*
 * Robolectric tests for the gallery picker activity, run against an in-memory image store
 * registered under the MediaStore authority. Each test installs that store, inserts rows for PNGs
 * written by ImagePagerPreviewActivityTest.writeImage and launches the activity with intent
 * extras. It then taps grid cells or the camera cell and checks the counter text, toasts, the
 * result code and the path list under "image_preview_selected_paths". The grid fills in the
 * background, so the tests poll TestServer.waitUntil on the child count before tapping.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

    /** The phone's image store for the test: keeps the rows inserted, answers them in id order. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Rows stay in insertion order, and a row's position plus one is its id, so ids run 1, 2,
         * 3 with no gaps.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is taken from the size before the add, so the first insert gets 1 and the
            // third gets 3. This writes into the caller's ContentValues object itself.
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(values);
            // After the add the size equals the new id, so the returned uri ends in the same
            // number that was stored as _ID.
            return Uri.withAppendedPath(uri, "" + rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored; rows come back in insertion order,
            // so any newest-first ordering has to come from the activity.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                // Every inserted row must carry SIZE, because getAsLong gives null when the key is
                // absent and unboxing null throws. Rows whose size is zero or negative are left
                // out.
                if (row.getAsLong(MediaStore.Images.Media.SIZE) > 0) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // A projected column that the row lacks comes back as null in that cell.
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same type, whatever row it names.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is removed, and zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is changed, and zero rows are reported.
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so all tests share the one server.
        TestServer.start();
    }

    @Test
    public void returnsTheChosenImages() throws Exception {
        // Routes the activity's content-resolver queries for MediaStore to the fake store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (String name : new String[] {"g1.png", "g2.png", "g3.png"}) {
            String path = ImagePagerPreviewActivityTest.writeImage(name, 40, 30);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            // The real file length of a written PNG is positive, so the row passes the query's
            // size filter.
            values.put(MediaStore.Images.Media.SIZE, new File(path).length());
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            paths.add(path);
        }
        // A capacity of 2 lets the test reach the limit with three images.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGalleryActivity.class)
                .putExtra("choose_capacity", 2)
                .putExtra("action_after_select", (byte) 3);
        CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid_Gallery);
        // Four cells are the camera cell plus the three images, so this waits for the loader to
        // finish listing.
        TestServer.waitUntil(() -> grid.getChildCount() == 4);

        // Newest first, after the camera cell: g3, g2, g1.
        grid.getChildAt(1).performClick();
        // Cell 1 is g3 and cell 3 is g1, so two picks are now selected and the limit is reached.
        grid.getChildAt(3).performClick();
        grid.getChildAt(2).performClick();
        // The third pick (g2, cell 2) is refused, and the capacity toast is shown instead.
        assertEquals("最多选择 2 张哦~", ShadowToast.getTextOfLatestToast());
        // Tapping g3 again deselects it, which frees a slot.
        grid.getChildAt(1).performClick();
        // g2 now fits, leaving g1 and g2 selected.
        grid.getChildAt(2).performClick();
        assertEquals("已选择 2 / 2", ((TextView) activity.findViewById(R.id.txtGalleryCnt)).getText().toString());

        activity.findViewById(R.id.btnGalleryOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds g1 and g2, the two cells still selected when OK was tapped.
        assertEquals(Arrays.asList(paths.get(0), paths.get(1)),
                shadowOf(activity).getResultIntent().getSerializableExtra("image_preview_selected_paths"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCameraCellReturnsTheTakenPhoto() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // External storage is reported as mounted before the camera cell is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGalleryActivity.class)
                .putExtra("action_after_select", (byte) 3);
        CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();

        ((GridView) activity.findViewById(R.id.grid_Gallery)).performItemClick(null, 0, 0);
        // The camera cell at position 0 starts a capture request for a result, and the test
        // catches that intent here.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns no data intent, so the expected path can only come from the
        // EXTRA_OUTPUT uri the activity itself put in the request.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(Arrays.asList(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
                shadowOf(activity).getResultIntent().getSerializableExtra("image_preview_selected_paths"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoaderThreadEndsOnceThePhotosAreListed() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // Launches with no extras and an empty image store.
        Robolectric.buildActivity(CustomGalleryActivity.class).setup();
        // Passes only when no live thread is a GalleryLoaderThread, showing that the loader exits
        // even when it has nothing to list.
        TestServer.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread instanceof GalleryLoaderThread));
    }

    @Test
    public void anItemClickSelectsLikeATap() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        String path = ImagePagerPreviewActivityTest.writeImage("g21.png", 40, 30);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.SIZE, new File(path).length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class,
                new Intent().putExtra("action_after_select", (byte) 3)).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid_Gallery);
        TestServer.waitUntil(() -> grid.getChildCount() == 2);

        // Position 1 is the first image after the camera cell; this goes through the grid's
        // item-click path rather than a view tap.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // With no choose_capacity extra the counter shows a plain count, unlike the "2 / 2" form
        // used when a capacity is set.
        assertEquals("已选择 1 张", ((TextView) activity.findViewById(R.id.txtGalleryCnt)).getText().toString());
        activity.findViewById(R.id.btnGalleryOk).performClick();
        assertEquals(Arrays.asList(path), shadowOf(activity).getResultIntent().getSerializableExtra("image_preview_selected_paths"));
    }
}
