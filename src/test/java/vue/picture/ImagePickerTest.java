/*
 * Runs the two-screen image picker under Robolectric. ImageBucketChooseActivity lists albums from
 * MediaStore, and tapping an album starts ImageChooseActivity with that album's images. The grid's
 * finish button broadcasts the chosen ImageItems as image_list. setUp inserts three PNG files into
 * two folders, so DCIM holds two images and Pictures one. The EXTRA_CAN_ADD_IMAGE_SIZE extra sets
 * how many images may be chosen, and the finish button shows the chosen count over that limit.
 */
package vue.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.axota.yiygx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vue.application.AppManager;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    private Application app;
    /** DATA of the inserted images, in insert order */
    private final List<String> paths = new ArrayList<>();
    /** The last grid screen opened */
    private ActivityController<ImageChooseActivity> gridScreen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppManager's stack outlives a test; drop screens left by earlier tests.
        AppManager.getAppManager().finishAllActivity();
        // Robolectric's MediaStore provider sets DATA and BUCKET_DISPLAY_NAME itself, from RELATIVE_PATH.
        insertImage("DCIM/", "a.png");
        insertImage("DCIM/", "b.png");
        insertImage("Pictures/", "c.png");
    }

    private void insertImage(String dir, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        // The provider assigns the file path. It is read back from DATA so a real PNG can be
        // written where the picker will load it.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        paths.add(file.getPath());
        // The parent folder may not exist yet in Robolectric's file system.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // 400 by 300 pixels, wide enough for the test to check that the grid shows a copy
            // scaled down to at most 200 pixels.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds the row straight from the adapter with no recycled view, so it reflects the
        // adapter's current state even though the list is never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(AdapterView<?> list, int position) {
        // The position doubles as the id. Idling the main looper runs work posted by the click
        // handlers before the test asserts.
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(View row, int id) {
        // Resource id the ImageView's drawable was created from, used to tell the selected and
        // unselected icons apart.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the first album and opens the grid screen it starts. */
    private ImageChooseActivity openFirstAlbum(ImageBucketChooseActivity buckets) {
        tap((AdapterView<?>) buckets.findViewById(R.id.listview), 0);
        // Robolectric records the started intent instead of launching it, so the test builds the
        // grid activity from that intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageChooseActivity.class.getName(), next.getComponent().getClassName());
        gridScreen = Robolectric.buildActivity(ImageChooseActivity.class, next).setup();
        return gridScreen.get();
    }

    private List<ImageItem> sentImages() {
        // Only the last broadcast counts. It must carry the image_list action, with the list as a
        // serializable extra.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("image_list", last.getAction());
        return (List<ImageItem>) last.getSerializableExtra(IntentConstants.EXTRA_IMAGE_LIST);
    }

    @Test
    public void albumsThenImagesThenFinishSendsTheChosenImages() {
        Intent start = new Intent(app, ImageBucketChooseActivity.class);
        start.putExtra(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, 2);
        ImageBucketChooseActivity buckets = Robolectric.buildActivity(ImageBucketChooseActivity.class, start).setup().get();

        AdapterView<?> albums = buckets.findViewById(R.id.listview);
        // Albums are expected in the order DCIM then Pictures, each with its image count.
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("DCIM", ((TextView) row(albums, 0).findViewById(R.id.tv_bucketName)).getText().toString());
        assertEquals("2", ((TextView) row(albums, 0).findViewById(R.id.tv_bucketCount)).getText().toString());
        assertEquals("Pictures", ((TextView) row(albums, 1).findViewById(R.id.tv_bucketName)).getText().toString());
        assertEquals("1", ((TextView) row(albums, 1).findViewById(R.id.tv_bucketCount)).getText().toString());
        assertEquals(R.drawable.iv_unselect, icon(row(albums, 0), R.id.iv_bucketSelect));

        ImageChooseActivity grid = openFirstAlbum(buckets);
        // The album list stays alive under the grid, and the opened album's row now shows the
        // selected icon.
        assertEquals(R.drawable.iv_select, icon(row(albums, 0), R.id.iv_bucketSelect));
        AdapterView<?> images = grid.findViewById(R.id.gridview);
        Button finish = grid.findViewById(R.id.finish_btn);
        assertEquals(2, images.getAdapter().getCount());
        // Nothing is chosen yet, against a limit of 2.
        assertEquals("完成(0/2)", finish.getText().toString());
        assertTrue(((BitmapDrawable) ((ImageView) row(images, 1).findViewById(R.id.iv_image)).getDrawable())
                .getBitmap().getWidth() <= 200);

        // Choosing the second image raises the count to 1 and marks only that row.
        tap(images, 1);
        assertEquals("完成(1/2)", finish.getText().toString());
        assertEquals(R.drawable.iv_select, icon(row(images, 1), R.id.iv_imageSelect));
        assertEquals(R.drawable.iv_unselect, icon(row(images, 0), R.id.iv_imageSelect));

        // The screen turns off and on again: the choice stays.
        gridScreen.pause().resume();
        finish.performClick();
        List<ImageItem> chosen = sentImages();
        assertEquals(1, chosen.size());
        assertEquals(paths.get(1), chosen.get(0).sourcePath);
        // Finishing sends the list and closes both screens, the album list included.
        assertTrue(buckets.isFinishing());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void aFullSelectionRefusesMoreUntilOneIsDeselected() {
        Intent start = new Intent(app, ImageBucketChooseActivity.class);
        start.putExtra(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, 1);
        ImageChooseActivity grid = openFirstAlbum(
                Robolectric.buildActivity(ImageBucketChooseActivity.class, start).setup().get());
        AdapterView<?> images = grid.findViewById(R.id.gridview);
        Button finish = grid.findViewById(R.id.finish_btn);

        tap(images, 0);
        // With a limit of 1, the second tap is refused with a toast and that image stays
        // unselected.
        tap(images, 1);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", finish.getText().toString());
        assertEquals(R.drawable.iv_unselect, icon(row(images, 1), R.id.iv_imageSelect));

        // Tapping a chosen image deselects it and frees the slot, so the second image can then be
        // chosen.
        tap(images, 0);
        assertEquals("完成(0/1)", finish.getText().toString());
        assertEquals(R.drawable.iv_unselect, icon(row(images, 0), R.id.iv_imageSelect));
        tap(images, 1);
        assertEquals("完成(1/1)", finish.getText().toString());

        finish.performClick();
        List<ImageItem> chosen = sentImages();
        assertEquals(1, chosen.size());
        // Only the image chosen last is sent, which shows the earlier deselection removed the
        // first one.
        assertEquals(paths.get(1), chosen.get(0).sourcePath);
    }
}
