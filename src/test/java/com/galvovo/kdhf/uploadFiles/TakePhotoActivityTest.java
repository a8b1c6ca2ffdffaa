/*
 * Drives TakePhotoActivity, the sheet that the upload screen's add cell starts, through camera,
 * permission and gallery paths under Robolectric. A fake media provider stands in for the device's
 * MediaStore, and resolvable camera and gallery apps are registered before each test. Results flow
 * one way: the sheet starts an intent, and the test replays a result into it. The sheet's result
 * code and intent are then fed back into UpLoadPictureActivity, whose grid and adapter are
 * checked. Shared helpers come from UpLoadPictureActivityTest.
 */
package com.galvovo.kdhf.uploadFiles;

import static com.galvovo.kdhf.uploadFiles.UpLoadPictureActivityTest.cell;
import static com.galvovo.kdhf.uploadFiles.UpLoadPictureActivityTest.openLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.DeviceStore;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest extends Screens {

    /** The device's media store as far as the sheet reaches it: files scanned into content URIs, a URI's file path. */
    public static class DeviceMedia extends DeviceStore {
        /**
         * Paths handed out so far. A URI's last segment is its index here. The list is static and
         * outlives a test, so setUpDevice clears it.
         */
        static final List<String> files = new ArrayList<>();

        /**
         * Records the path and returns a content URI ending in its index: the first call gives
         * ".../media/0", the second ".../media/1".
         */
        static Uri add(String path) {
            files.add(path);
            return Uri.parse("content://media/external/images/media/" + (files.size() - 1));
        }

        /**
         * Reverses add by parsing the last segment as an index. An index that add never issued
         * throws.
         */
        static String path(Uri uri) {
            return files.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(arg));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path(uri)});
            return cursor;
        }
    }

    @Before
    public void setUpDevice() {
        // External storage is reported mounted, so code that checks its state before writing
        // proceeds.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMedia.files.clear();
        // Registers DeviceMedia under the MediaStore authority, so resolver calls for media URIs
        // in this process reach it.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // Package manager queries for these two intents now find an app; without this, camera and
        // gallery intents resolve to nothing.
        deviceApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        deviceApp(new Intent().setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "gallery");
    }

    private static void deviceApp(Intent handles, String name) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "device." + name;
        app.activityInfo.name = "device." + name + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handles, app);
    }

    /**
     * Writes a real, decodable 8x6 JPEG, so the file exists with non-zero length.
     */
    private static void jpeg(String path) throws IOException {
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
    }

    /** Taps the upload screen's add cell and opens the sheet it starts. */
    private static TakePhotoActivity sheetFor(UpLoadPictureActivity screen) {
        cell(screen, screen.gridView.getChildCount() - 1).performClick();
        // The intent the screen started is replayed into a fresh sheet, as the platform would
        // launch it.
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        return open(TakePhotoActivity.class, take);
    }

    /** The sheet's buttons: 1 camera, 2 gallery, 3 cancel. */
    private static View button(TakePhotoActivity sheet, int index) {
        return ((ViewGroup) sheet.findViewById(R.id.iv_gap).getParent()).getChildAt(index);
    }

    private static void returnResult(UpLoadPictureActivity screen, TakePhotoActivity sheet) {
        // The sheet's own starting intent serves as the request, so the screen's result handler
        // runs with the sheet's code and data. Idling runs any UI work that handler posted.
        shadowOf(screen).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPhotoIsAddedAsANewCellOnceItsFileIsSaved() throws IOException {
        // With the permission granted, the camera button starts the camera at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UpLoadPictureActivity screen = openLoaded(order(Backend.login(), true));
        TakePhotoActivity failed = sheetFor(screen);
        button(failed, 1).performClick();
        // The camera returns without leaving the file that the platform made for it.
        Intent noPhoto = shadowOf(failed).getNextStartedActivityForResult().intent;
        // The path behind EXTRA_OUTPUT is looked up through DeviceMedia and deleted, so that no
        // photo exists when the result arrives.
        new File(DeviceMedia.path(noPhoto.getParcelableExtra(MediaStore.EXTRA_OUTPUT))).delete();
        shadowOf(failed).receiveResult(noPhoto, Activity.RESULT_OK, null);
        // Assertions wait until the sheet has finished handling the result.
        Backend.waitFor(failed::isFinishing);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        returnResult(screen, failed);
        // Only the add cell remains, so a cancelled sheet adds nothing.
        assertEquals(1, screen.gridView.getChildCount());

        TakePhotoActivity sheet = sheetFor(screen);
        button(sheet, 1).performClick();
        Intent camera = shadowOf(sheet).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        String photo = DeviceMedia.path(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        jpeg(photo);
        shadowOf(sheet).receiveResult(camera, Activity.RESULT_OK, null);
        Backend.waitFor(sheet::isFinishing);
        // Success is reported with result code 1000 and the file URI in the "imageUri" extra;
        // UpLoadPictureActivityTest's addPhoto mimics exactly this pair.
        assertEquals(1000, shadowOf(sheet).getResultCode());
        assertEquals("file://" + photo, shadowOf(sheet).getResultIntent().getStringExtra("imageUri"));

        returnResult(screen, sheet);
        // The new photo takes position 0 and the add cell stays last, giving two children. New
        // pictures show a delete icon, unlike loaded ones.
        assertEquals(2, screen.gridView.getChildCount());
        assertEquals(View.VISIBLE, cell(screen, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals("file://" + photo, screen.adapter.getPic(0).getUrl());
    }

    @Test
    public void withoutTheCameraPermissionTheDialogOpensTheAppSettings() {
        // The Robolectric application has no CAMERA grant here, and the sheet is opened on its own
        // with no intent.
        TakePhotoActivity sheet = open(TakePhotoActivity.class, (Intent) null);
        button(sheet, 1).performClick();
        // Without the permission, no camera activity is started; a dialog is shown instead.
        assertNull(shadowOf(sheet).getNextStartedActivityForResult());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent settings = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + sheet.getPackageName(), settings.getDataString());
    }

    @Test
    public void galleryPhotoIsCopiedAndAddedUpToTheMaximumCount() throws IOException {
        Server.Order o = order(Backend.login(), true);
        picture(o, "x.jpg");
        picture(o, "y.jpg");
        // A pick whose file is not on the device returns no picture.
        TakePhotoActivity missing = open(TakePhotoActivity.class, (Intent) null);
        button(missing, 2).performClick();
        Intent pick = shadowOf(missing).getNextStartedActivityForResult().intent;
        File none = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg");
        // The URI resolves through DeviceMedia to a path, but no file was ever written there.
        shadowOf(missing).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DeviceMedia.add(none.getPath())));
        // The sheet finishes right after the result, with RESULT_CANCELED and no picture.
        assertTrue(missing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());

        // The screen loads x and y, so it shows three cells: two pictures and the add cell.
        UpLoadPictureActivity screen = openLoaded(o);
        TakePhotoActivity sheet = sheetFor(screen);
        button(sheet, 2).performClick();
        Intent gallery = shadowOf(sheet).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        jpeg(picked.getPath());
        shadowOf(sheet).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(DeviceMedia.add(picked.getPath())));
        assertTrue(sheet.isFinishing());
        String copy = shadowOf(sheet).getResultIntent().getStringExtra("imageUri");
        // The returned URI points to a copy, not to picked.jpg, and the copy has content.
        assertTrue(new File(Uri.parse(copy).getPath()).length() > 0);

        returnResult(screen, sheet);
        // Two loaded pictures, the copy at position 2 and the add cell at 3 make four cells.
        assertEquals(4, screen.gridView.getChildCount());
        assertEquals(copy, screen.adapter.getPic(2).getUrl());
        // Three pictures now meet the limit of three stated in the screen's tip text, so the add
        // cell shows a toast and starts nothing.
        cell(screen, 3).performClick();
        assertEquals("已超过图片上传个数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
