/*
 * Exercises UpLoadPictureActivity against the stub server: loading an order's pictures, adding new
 * ones, uploading them, deleting and leaving. New photos are injected by addPhoto, which answers
 * the add cell's request the way TakePhotoActivity does. Server-side state is read back from the
 * order's picture list through names. openLoaded, cell and addPhoto are public static so
 * TakePhotoActivityTest reuses them.
 */
package com.galvovo.kdhf.uploadFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class UpLoadPictureActivityTest extends Screens {

    /**
     * The screen counts as loaded once the upload button turns visible, which it does only after
     * the order's pictures arrive.
     */
    public static UpLoadPictureActivity openLoaded(Server.Order o) {
        UpLoadPictureActivity screen = open(UpLoadPictureActivity.class, o);
        Backend.waitFor(() -> screen.uploadButton.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Cells are the grid's children in adapter order. The add cell is always the last child.
     */
    public static View cell(UpLoadPictureActivity screen, int position) {
        return screen.gridView.getChildAt(position);
    }

    /** Taps the add cell and answers as TakePhotoActivity does, with a photo file. */
    public static void addPhoto(UpLoadPictureActivity screen, String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file is given non-empty contents so it exists and has a length when it is sent.
        Files.write(photo.toPath(), ("photo " + name).getBytes());
        cell(screen, screen.gridView.getChildCount() - 1).performClick();
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), take.getComponent().getClassName());
        // Result code 1000 with an "imageUri" file URI is the success answer that
        // TakePhotoActivity gives.
        shadowOf(screen).receiveResult(take, 1000, new Intent().putExtra("imageUri", "file://" + photo.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects each picture's "pic_name" in server order, so the order of uploads can be compared.
     */
    private static List<Object> names(Server.Order o) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> p : o.pictures) {
            names.add(p.get("pic_name"));
        }
        return names;
    }

    @Test
    public void loadsTheOrdersPicturesAndRetriesWhenTheServerWasDown() {
        Server.Order o = order(Backend.login(), true);
        picture(o, "x.jpg");
        Server down = Backend.server();
        down.stop();
        UpLoadPictureActivity screen = open(UpLoadPictureActivity.class, o);
        // While the server is stopped, loading fails, a popup appears and the upload button stays
        // invisible.
        Backend.waitFor(() -> screen.findViewById(R.id.popup_message) != null);
        assertEquals("网络连接失败", text(screen, R.id.popup_message));
        assertEquals(View.INVISIBLE, screen.uploadButton.getVisibility());

        Backend.restart(down);
        screen.findViewById(R.id.popup_retry).performClick();
        Backend.waitFor(() -> screen.uploadButton.getVisibility() == View.VISIBLE);
        assertEquals("请上传清晰完整的房产证照片，最多3张", screen.tipText.getText().toString());
        // One loaded picture plus the add cell. A loaded picture is marked complete and cannot be
        // deleted, and the add cell shows no progress.
        assertEquals(2, screen.gridView.getChildCount());
        assertEquals(View.VISIBLE, cell(screen, 0).findViewById(R.id.tv_complete).getVisibility());
        assertEquals(View.INVISIBLE, cell(screen, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.INVISIBLE, cell(screen, 1).findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void uploadSendsEachNewPictureMarksItAndClosesWhenAllAreDone() throws Exception {
        Server.Order o = order(Backend.login(), true);
        Reports reports = reports();
        UpLoadPictureActivity screen = openLoaded(o);
        addPhoto(screen, "a.jpg");
        addPhoto(screen, "b.jpg");
        // x and y are added on the server after the screen loaded, so the grid holds only a and b,
        // while the server already has two of its three slots filled.
        picture(o, "x.jpg");
        picture(o, "y.jpg");

        screen.uploadButton.performClick();
        // a takes the last slot. b is refused, and its cell shows the failure text with a full
        // progress bar.
        Backend.waitFor(() -> "上传失败".equals(text(cell(screen, 1), R.id.tv_progress)));
        assertEquals("已超过图片上传个数", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((ProgressBar) cell(screen, 1).findViewById(R.id.progress)).getProgress());
        assertEquals(View.VISIBLE, cell(screen, 0).findViewById(R.id.tv_complete).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals(List.of("x.jpg", "y.jpg", "a.jpg"), names(o));

        // Removing x frees one slot. The 650 ms wait passes the 600 ms click window that
        // DebouncedClickListenerTest shows, so the second tap is not dropped.
        o.pictures.remove(0);
        Thread.sleep(650);
        screen.uploadButton.performClick();
        Backend.waitFor(screen::isFinishing);
        // Only b is sent the second time; a, already sent, is not sent again. Once all are done,
        // the screen finishes and a report with loan type 4 is recorded.
        assertEquals(List.of("y.jpg", "a.jpg", "b.jpg"), names(o));
        assertTrue(reports.loanTypes.contains(4));
    }

    @Test
    public void aRecycledCellTakesNoProgressOfItsEarlierPictureWhichIsSentOnce() throws Exception {
        Server.Order o = order(Backend.login(), true);
        UpLoadPictureActivity screen = openLoaded(o);
        addPhoto(screen, "a.jpg");
        addPhoto(screen, "b.jpg");
        // The grid hands a's cell to b while a has not been shown again.
        View recycled = screen.adapter.getView(1, cell(screen, 0), screen.gridView);
        // a's listener reports 50 of 100. Neither b's type nor the recycled view's progress layout
        // may change, so progress must not follow a view that has been handed to another picture.
        screen.adapter.getPic(0).getUIProgressListener().onProgress(50, 100, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.adapter.getPic(1).getType());
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.layout_progress).getVisibility());

        screen.uploadButton.performClick();
        Backend.waitFor(screen::isFinishing);
        // Each picture reaches the server exactly once, in grid order.
        assertEquals(List.of("a.jpg", "b.jpg"), names(o));
    }

    @Test
    public void anUploadThatCannotStartClosesTheDialogAndMarksThePictureFailed() {
        UpLoadPictureActivity screen = openLoaded(order(Backend.login(), true));
        // With no pictures on the order, cell 0 is the add cell.
        cell(screen, 0).performClick();
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // "file:a.jpg" names a relative path where no file exists, so the upload cannot start.
        shadowOf(screen).receiveResult(take, 1000, new Intent().putExtra("imageUri", "file:a.jpg"));
        shadowOf(Looper.getMainLooper()).idle();

        screen.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure closes the progress dialog, shows a toast, marks the cell failed and keeps
        // the screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertEquals("上传失败", text(cell(screen, 0), R.id.tv_progress));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deletingANewPictureAsksFirstAndAnUploadWithNothingNewSaysSo() throws IOException {
        UpLoadPictureActivity screen = openLoaded(order(Backend.login(), true));
        addPhoto(screen, "a.jpg");
        cell(screen, 0).findViewById(R.id.iv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要删除？", text(ask, R.id.txt_msg));
        // Tapping the delete icon only asks; the picture stays until the positive button is
        // pressed.
        assertEquals(2, screen.gridView.getCount());

        ask.findViewById(R.id.btn_pos).performClick();
        // Only the add cell is left, so an upload finds nothing new.
        assertEquals(1, screen.gridView.getCount());
        screen.uploadButton.performClick();
        assertEquals("无新增图片", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backWithPicturesNotYetSentAsksBeforeLeaving() throws IOException {
        Server.Order o = order(Backend.login(), true);
        Reports reports = reports();
        UpLoadPictureActivity nothingNew = openLoaded(o);
        // With nothing unsent, back leaves at once and records loan type 5.
        nothingNew.findViewById(R.id.title_left).performClick();
        assertTrue(nothingNew.isFinishing());
        assertEquals(5, (int) reports.loanTypes.get(0));
        reports.loanTypes.clear();

        UpLoadPictureActivity screen = openLoaded(o);
        addPhoto(screen, "a.jpg");
        screen.findViewById(R.id.title_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("有图片未上传,是否继续返回?", text(ask, R.id.txt_msg));
        // Here the positive button means staying, so the screen remains and nothing is reported.
        ask.findViewById(R.id.btn_pos).performClick();
        assertFalse(screen.isFinishing());
        assertTrue(reports.loanTypes.isEmpty());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // The negative button leaves. The order still has no pictures, so leaving sent nothing.
        assertTrue(screen.isFinishing());
        assertEquals(5, (int) reports.loanTypes.get(0));
        assertTrue(o.pictures.isEmpty());
    }
}
