/*
 * Robolectric tests open OrderDetailActivity for orders created on the stub server and check the
 * step timeline in ll_process, the status text and the picture strip. Orders come from order(user,
 * needsPictures) and pictures from picture(...); fields such as time0 and step are set on the
 * server's Order before the screen opens. Loads finish off the main thread, so tests wait with
 * Backend.waitFor until views change. One test feeds OrderDetailCallback.onSuccess hand-built
 * JSON, and another rebinds a picture cell to check that upload progress reaches only the item the
 * cell currently shows.
 */
package com.galvovo.kdhf.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.houseassess.adapter.UploadPicAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends Screens {

    @Test
    public void orderThatNeedsNoPicturesShowsFiveStepsAndNoPhotoArea() {
        Server.Order o = order(Backend.login(), false);
        o.fields.put("time0", "2024-05-01 10:00");
        o.fields.put("time1", "2024-05-02 11:00");
        // Step 2 makes the third stage current: the two stages before it show their times with the
        // finish icon, the current one shows its name with the grey dot.
        o.step = 2;
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        ViewGroup steps = (ViewGroup) detail.findViewById(R.id.ll_process);
        Backend.waitFor(() -> steps.getChildCount() > 0);

        // Stages fill the children from the bottom: child 4 is the first stage with time0, child 3
        // the second with time1, child 2 the current one.
        assertEquals(5, steps.getChildCount());
        assertEquals("2024-05-01 10:00 待授信", text(steps.getChildAt(4), R.id.tv_info));
        assertEquals("2024-05-02 11:00 待提交资料", text(steps.getChildAt(3), R.id.tv_info));
        assertEquals(R.mipmap.icon_order_finish, dot(steps.getChildAt(3)));
        assertEquals("待风控审核", text(steps.getChildAt(2), R.id.tv_info));
        assertEquals(R.mipmap.icon_greydot, dot(steps.getChildAt(2)));
        // Connector lines: the top child hides its upper line and the bottom child hides its lower
        // one, so the line never runs past the ends.
        assertEquals(View.INVISIBLE, steps.getChildAt(0).findViewById(R.id.v_top).getVisibility());
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.v_bottom).getVisibility());
        assertEquals(View.INVISIBLE, steps.getChildAt(4).findViewById(R.id.v_bottom).getVisibility());
        assertEquals("待风控审核", text(detail, R.id.tv_status));
        // With no pictures needed, the photo strip is gone, the arrow hidden and the adapter
        // empty.
        assertEquals(View.GONE, detail.findViewById(R.id.rv_photo).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(0, detail.pictureAdapter.getItemCount());
    }

    @Test
    public void failedLoadShowsTheErrorPopupWhoseRetryLoadsAgain() {
        Server.Order o = order(Backend.login(), true);
        Server down = Backend.server();
        // Stopping the server makes the first load fail, which shows both the error popup and a
        // toast.
        down.stop();
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        Backend.waitFor(() -> detail.findViewById(R.id.popup_message) != null);
        assertEquals("网络连接失败", text(detail, R.id.popup_message));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // The same server is brought back, so the order still exists when retry loads again.
        Backend.restart(down);
        detail.findViewById(R.id.popup_retry).performClick();
        Backend.waitFor(() -> String.valueOf(o.id).equals(text(detail, R.id.tv_order_id)));
        assertNull(detail.findViewById(R.id.popup_message));
        // The retried load removes the popup and fills the strip; a picture order with none
        // uploaded yields one cell.
        assertEquals(1, detail.pictureAdapter.getItemCount());
    }

    @Test
    public void scheduleThatDoesNotFitTheStepViewsBindsOnlyTheViewsThere() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(Backend.login(), false));
        ViewGroup steps = (ViewGroup) detail.findViewById(R.id.ll_process);
        Backend.waitFor(() -> steps.getChildCount() == 5);
        // Six identical schedule entries, sent first with all_steps 5 and then with all_steps 6.
        String entry = "{\"name\":\"n\",\"time\":\"t\",\"period\":0}";
        String six = "[" + String.join(",", Collections.nCopies(6, entry)) + "]";

        // With all_steps 5 only the five existing step views are bound and the sixth entry is
        // dropped without an error; each view reads time then name, "t n".
        new OrderDetailCallback(detail).onSuccess("{\"item\":{\"schedule_switch\":1,\"all_steps\":5,\"schedule\":" + six + "}}");
        assertNull(detail.findViewById(R.id.popup_message));
        assertEquals("t n", text(steps.getChildAt(0), R.id.tv_info));

        // With all_steps 6 the step views are cleared, again without the error popup.
        new OrderDetailCallback(detail).onSuccess("{\"item\":{\"schedule_switch\":1,\"all_steps\":6,\"schedule\":" + six + "}}");
        assertNull(detail.findViewById(R.id.popup_message));
        assertEquals(0, steps.getChildCount());
    }

    @Test
    public void uploadProgressShowsOnlyOnTheCellNowShowingItsPictureAndAsInProgress() {
        Server.Order o = order(Backend.login(), true);
        picture(o, "x.jpg");
        picture(o, "y.jpg");
        OrderDetailActivity detail = open(OrderDetailActivity.class, o);
        // Waiting for position 2 ensures all three cells (two pictures and one more) are laid out.
        Backend.waitFor(() -> detail.pictureList.findViewHolderForAdapterPosition(2) != null);
        UploadPicAdapter.UploadPicViewHolder cell =
                (UploadPicAdapter.UploadPicViewHolder) detail.pictureList.findViewHolderForAdapterPosition(0);
        // Clicking a cell stores the bean it shows as selectedPic.
        cell.itemView.performClick();
        SelectPicBean x = detail.selectedPic;
        // The list hands x's cell to y.
        detail.pictureAdapter.onBindViewHolder(cell, 1);
        cell.itemView.performClick();
        SelectPicBean y = detail.selectedPic;

        // x's progress must not touch the cell now showing y: y keeps type 3 and tv_complete stays
        // visible.
        x.getUIProgressListener().onProgress(50, 100, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, y.getType());
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.tv_complete).getVisibility());

        // y's own progress does reach the cell: complete label hidden, progress bar shown, percent
        // taken from 40 of 100.
        y.getUIProgressListener().onProgress(40, 100, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.tv_complete).getVisibility());
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.progress).getVisibility());
        assertEquals("当前进度40%", text(cell.itemView, R.id.tv_progress));
    }
}
