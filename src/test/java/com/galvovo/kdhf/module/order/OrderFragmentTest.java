/*
 * Robolectric tests reach OrderFragment through MainActivity's order tab and check its
 * pull-to-refresh list against orders created on the stub server. openOrderTab clicks the tab,
 * waits for prlv_my_order and then for enough rows; the count includes a header at position 0 and,
 * while more pages may follow, a footer. Tests follow rows into OrderDetailActivity and
 * UpLoadPictureActivity and check that list and detail reload when the upload screen goes back or
 * a FragmentRefreshEvent is posted. Fragment state is read through the static
 * OrderFragment.instance and its noNetView, noRecordView and listView fields.
 */
package com.galvovo.kdhf.module.order;

import static org.junit.Assert.assertEquals;

import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.order.bean.MyOrderItemBean;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends Screens {

    /** The main screen on the order tab, once the list shows count rows (its header and footer included). */
    private static ListView openOrderTab(int count) {
        MainActivity main = open(MainActivity.class, (Intent) null);
        main.findViewById(R.id.rb_order).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.prlv_my_order) != null);
        ListView list = (ListView) main.findViewById(R.id.prlv_my_order);
        // Waits for at least count rows, so a caller passes orders plus header plus footer when
        // one is expected.
        Backend.waitFor(() -> list.getCount() >= count);
        return list;
    }

    private static String firstOrderId(ListView list) {
        // Position 0 is the header, so position 1 holds the newest order's bean.
        return ((MyOrderItemBean) list.getItemAtPosition(1)).getOrder_id();
    }

    @Test
    public void listShowsTheUsersOrdersWithTheUploadArrowOnlyWhereNeeded() {
        Server.User user = Backend.login();
        Server.Order waiting = order(user, true);
        Server.Order assessed = order(user, false);
        ListView list = openOrderTab(3);

        assertEquals(3, list.getCount());
        // Orders are listed newest first, so assessed, created second, sits above waiting.
        View newest = list.getChildAt(1);
        assertEquals(String.valueOf(assessed.id), text(newest, R.id.tv_order_num));
        assertEquals(View.GONE, newest.findViewById(R.id.iv_arrow_right).getVisibility());
        View older = list.getChildAt(2);
        assertEquals(String.valueOf(waiting.id), text(older, R.id.tv_order_num));
        assertEquals("待上传房产证照片", text(older, R.id.tv_status));
        assertEquals("东城区" + waiting.id + "号", text(older, R.id.tv_address));
        assertEquals("100", text(older, R.id.tv_apply_money));
        assertEquals("120.00万元", text(older, R.id.tv_ture_money));
        assertEquals("S01", text(older, R.id.tv_shop_name));
        // Only a row whose order still needs pictures shows the right arrow.
        assertEquals(View.VISIBLE, older.findViewById(R.id.iv_arrow_right).getVisibility());

        // Tapping ll_arrow on such a row opens the upload screen with the order id as the
        // "orderId" extra.
        older.findViewById(R.id.ll_arrow).performClick();
        Intent upload = started(UpLoadPictureActivity.class);
        assertEquals(String.valueOf(waiting.id), upload.getStringExtra("orderId"));
    }

    @Test
    public void pullDownReloadsPageOneAndPullUpAppendsTheNextPageUntilAShortOne() {
        Server.User user = Backend.login();
        // Twelve orders overflow one page: the list settles at 12 rows, header plus ten orders
        // plus footer, so a page holds ten.
        for (int i = 0; i < 12; i++) {
            order(user, false);
        }
        ListView list = openOrderTab(12);
        Server.Order newest = order(user, false);
        // Dragging down from y 50 to 400 pulls to refresh; page one is reloaded, so the order
        // added afterwards comes first while the count stays 12.
        drag(list, 50, 400);
        Backend.waitFor(() -> firstOrderId(list).equals(String.valueOf(newest.id)));
        assertEquals(12, list.getCount());
        assertEquals(1, list.getFooterViewsCount());

        // The list is scrolled to its last row first so the upward drag loads more instead of
        // scrolling.
        list.setSelection(list.getCount() - 2);
        Backend.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        drag(list, 400, 50);
        // Page two has three orders (13 minus 10), fewer than a page, so the list ends at header
        // plus 13 = 14 rows and the footer is removed.
        Backend.waitFor(() -> list.getCount() == 14);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void emptyAndNoNetworkViewsLoadAgainWhenTapped() {
        Server.User user = Backend.login();
        Server down = Backend.server();
        // With the server stopped the first load fails, showing noNetView and a toast.
        down.stop();
        openOrderTab(1);
        OrderFragment fragment = OrderFragment.instance;
        Backend.waitFor(() -> fragment.noNetView != null);
        assertEquals(View.VISIBLE, fragment.noNetView.getVisibility());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        Backend.restart(down);
        // Tapping noNetView reloads; the user has no orders yet, so noRecordView appears instead.
        fragment.noNetView.performClick();
        Backend.waitFor(() -> fragment.noRecordView != null);
        assertEquals(View.GONE, fragment.noNetView.getVisibility());
        assertEquals(View.VISIBLE, fragment.noRecordView.getVisibility());

        Server.Order o = order(user, false);
        // Tapping the empty view reloads again and finds the new order: header plus one row.
        fragment.noRecordView.performClick();
        Backend.waitFor(() -> fragment.listView.getCount() == 2);
        assertEquals(View.GONE, fragment.noRecordView.getVisibility());
        assertEquals(String.valueOf(o.id), firstOrderId(fragment.listView));
    }

    @Test
    public void rowOpensTheDetailWithItsFieldsStepsAndPictureStrip() {
        Server.Order o = order(Backend.login(), true);
        for (int i = 0; i < 3; i++) {
            picture(o, "p" + i + ".jpg");
        }
        o.fields.put("time0", "2024-05-01 10:00");
        // Step 1 makes the second stage current; an order needing pictures has seven stages
        // against five for one that does not.
        o.step = 1;
        ListView list = openOrderTab(2);
        // Clicking position 1 opens the detail screen for the first order.
        list.performItemClick(list.getChildAt(1), 1, 0);
        OrderDetailActivity detail = openStarted(OrderDetailActivity.class);
        Backend.waitFor(() -> detail.pictureAdapter.getItemCount() == 3);

        assertEquals(String.valueOf(o.id), text(detail, R.id.tv_order_id));
        assertEquals("待人工审核", text(detail, R.id.tv_status));
        assertEquals("120.00万元", text(detail, R.id.tv_yl_money));
        assertEquals("100", text(detail, R.id.tv_jkje));
        assertEquals("东城区" + o.id + "号", text(detail, R.id.tv_adress));
        ViewGroup steps = (ViewGroup) detail.findViewById(R.id.ll_process);
        assertEquals(7, steps.getChildCount());
        // Child 6, the bottom one, is the first stage, carrying time0 and the finish icon; child 5
        // is the current stage.
        assertEquals("2024-05-01 10:00 待上传房产证照片", text(steps.getChildAt(6), R.id.tv_info));
        assertEquals(R.mipmap.icon_order_finish, dot(steps.getChildAt(6)));
        assertEquals("待人工审核", text(steps.getChildAt(5), R.id.tv_info));
        assertEquals(R.mipmap.icon_greydot, dot(steps.getChildAt(5)));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_arrow).getVisibility());

        // The right arrow scrolls the strip to its end (position 2 of three), the left one back to
        // position 0.
        detail.findViewById(R.id.iv_enter_right).performClick();
        Backend.waitFor(() -> detail.layoutManager.findLastCompletelyVisibleItemPosition() == 2);
        detail.findViewById(R.id.iv_enter_lend).performClick();
        Backend.waitFor(() -> detail.layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Test
    public void listAndDetailReloadWhenTheUploadScreenReportsBack() {
        Server.Order o = order(Backend.login(), true);
        ListView list = openOrderTab(2);
        list.performItemClick(list.getChildAt(1), 1, 0);
        OrderDetailActivity detail = openStarted(OrderDetailActivity.class);
        Backend.waitFor(() -> detail.pictureAdapter.getItemCount() == 1);
        // iv_arrow shows while the order still wants pictures.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_arrow).getVisibility());
        detail.pictureList.getChildAt(0).performClick();
        UpLoadPictureActivity upload = openStarted(UpLoadPictureActivity.class);
        assertEquals(String.valueOf(o.id), upload.getIntent().getStringExtra("orderId"));
        Backend.waitFor(() -> upload.findViewById(R.id.btn_upload).getVisibility() == View.VISIBLE);

        // The server changes before going back, so both screens must reload to see them.
        picture(o, "p.jpg");
        o.step = 1;
        // Going back from the upload screen makes the list row and the detail reload to the new
        // status and hide their arrows.
        upload.onBackPressed();
        Backend.waitFor(() -> "待人工审核".equals(text(list.getChildAt(1), R.id.tv_status))
                && "待人工审核".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_arrow_right).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(1, detail.pictureAdapter.getItemCount());
    }

    @Test
    public void tabWhoseViewIsMadeAgainStillReloadsOnRefresh() {
        Server.User user = Backend.login();
        openOrderTab(1);
        OrderFragment fragment = OrderFragment.instance;
        FragmentManager manager = fragment.getFragmentManager();
        // Detaching and attaching rebuilds the fragment's view; the refresh event must still reach
        // this fragment and reload the new listView.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();

        Server.Order o = order(user, false);
        EventBus.getDefault().post(new FragmentRefreshEvent(0));
        Backend.waitFor(() -> fragment.listView.getCount() == 2);
        assertEquals(String.valueOf(o.id), firstOrderId(fragment.listView));
    }
}
