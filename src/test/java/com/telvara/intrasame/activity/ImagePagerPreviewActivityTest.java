/*
 * Robolectric tests for the full-screen image pager preview. The tests launch it with path extras
 * and check the page title, the selection toggle, the action button's count and the returned
 * paths. They also cover rotating and saving a page, a save that fails on an unreadable file, and
 * a preview fed through the static imageBytes field that survives recreation and is cleared on
 * destroy. writeImage is also used by the gallery tests to create real PNG files in the cache
 * folder.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerPreviewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Writes a plain PNG of the given size and returns its path. */
    static String writeImage(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap is fully transparent; PNG is lossless, so the quality argument has no effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /**
     * Builds a preview intent that starts at the given page and shows the action button, the
     * selection marks and the label.
     */
    private static Intent preview(ArrayList<String> paths, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), ImagePagerPreviewActivity.class)
                .putExtra("tata_mkey_img_paths", paths)
                .putExtra("tata_mkey_img_pos", position)
                .putExtra("tata_mkey_show_action_button", true)
                .putExtra("tata_mkey_show_selected", true)
                .putExtra("tata_mkey_action_button_txt", "发送");
    }

    @Test
    public void returnsTheSelectedPaths() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                writeImage("a.png", 40, 30), writeImage("b.png", 40, 30), writeImage("c.png", 40, 30)));
        ImagePagerPreviewActivity activity =
                Robolectric.buildActivity(ImagePagerPreviewActivity.class, preview(paths, 1)).setup().get();
        TextView action = (TextView) activity.findViewById(R.id.title_bar_right);
        // Position 1 is shown one-based, out of three pages.
        assertEquals("2 / 3", ((TextView) activity.findViewById(R.id.title_bar_txt)).getText().toString());
        // All three paths start selected, so the label carries a count of 3.
        assertEquals("发送 (3)", action.getText().toString());

        View selected = activity.findViewById(R.id.selected);
        assertTrue(selected.isSelected());
        // Deselecting page b drops the count to 2 and leaves a and c in the result.
        selected.performClick();
        assertFalse(selected.isSelected());
        assertEquals("发送 (2)", action.getText().toString());

        action.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)),
                shadowOf(activity).getResultIntent().getSerializableExtra("image_preview_selected_paths"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotatedPageIsSaved() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(writeImage("d.png", 40, 30), writeImage("e.png", 40, 30)));
        ImagePagerPreviewActivity activity =
                Robolectric.buildActivity(ImagePagerPreviewActivity.class, preview(paths, 0)).setup().get();
        // Moves to the second page, so the rotations and the save apply to e.png.
        activity.pager.setCurrentItem(1);
        activity.findViewById(R.id.rotate_cw).performClick();
        activity.findViewById(R.id.rotate_cw).performClick();
        // Two clockwise turns and one counter-clockwise turn leave one net quarter turn, so the
        // 40x30 image is saved as 30x40.
        activity.findViewById(R.id.rotate_ccw).performClick();

        View save = activity.findViewById(R.id.save_btn);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Saving runs in the background, and its end is marked by a toast.
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.save_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.saved),
                ((TextView) activity.findViewById(R.id.save_btn_txt)).getText().toString());
        File folder = new File(Environment.getExternalStorageDirectory(), "xiangjiao");
        // The save folder must hold exactly one file, the rotated page.
        assertEquals(1, folder.list().length);
        Bitmap saved = BitmapFactory.decodeFile(new File(folder, folder.list()[0]).getPath());
        assertEquals(30, saved.getWidth());
        assertEquals(40, saved.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadFailsToSave() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // Creates a zero-byte file, which cannot be decoded as an image.
        new FileOutputStream(broken).close();
        ImagePagerPreviewActivity activity = Robolectric.buildActivity(ImagePagerPreviewActivity.class,
                preview(new ArrayList<>(Arrays.asList(broken.getPath())), 0)).setup().get();
        activity.findViewById(R.id.save_btn).performClick();
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
        // After the failure the button keeps its plain save label instead of switching to saved.
        assertEquals(activity.getString(R.string.save),
                ((TextView) activity.findViewById(R.id.save_btn_txt)).getText().toString());
    }

    @Test
    public void aPreviewOfBytesSurvivesARotation() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The static imageBytes field is set by reflection, and the activity is launched with no
        // intent at all.
        Field bytes = ImagePagerPreviewActivity.class.getDeclaredField("imageBytes");
        bytes.setAccessible(true);
        bytes.set(null, new ArrayList<>(Arrays.asList(png.toByteArray(), png.toByteArray())));
        ActivityController<ImagePagerPreviewActivity> preview =
                Robolectric.buildActivity(ImagePagerPreviewActivity.class).setup().recreate();
        assertFalse(preview.get().isFinishing());
        assertEquals("1 / 2", ((TextView) preview.get().findViewById(R.id.title_bar_txt)).getText().toString());
        // Finishing before destroy makes this a final teardown, after which the static list must
        // be cleared to null.
        preview.get().finish();
        preview.pause().stop().destroy();
        assertNull(bytes.get(null));
    }
}
