/*
 * Tests the account tab of MainActivity for a freshly logged-in user: the user centre it loads
 * from the server, pull to refresh, binding a channel code, the rows that open pages, logging out
 * and meeting an expired session. Each test clears the fragments' static instances, logs in a new
 * user and opens MainActivity through Screens, so closeAll destroys it. The tab is opened by
 * clicking its radio button and waited for until the fragment's view exists and, for the loaded
 * tests, until the user name is filled.
 */
package com.galvovo.kdhf.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.Screens;
import com.galvovo.kdhf.module.home.H5Activity;
import com.galvovo.kdhf.module.home.HomePageFragment;
import com.galvovo.kdhf.module.login.ForgetPwdActivity;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** The account tab of a user logged in on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest extends Screens {
    private Server server;
    private Server.User user;
    private MainActivity main;

    /** A new user, logged in, and a MainActivity with fragments of its own, as in a new process. */
    @Before
    public void logIn() {
        // Cleared so that AccountFragment.instance, which the waits below read, can only be this
        // activity's fragment.
        HomePageFragment.instance = null;
        AccountFragment.instance = null;
        server = Backend.server();
        user = Backend.login();
        // The cast picks the Intent overload of open, building the activity with a null intent.
        main = open(MainActivity.class, (Intent) null);
    }

    private void openAccountTab() {
        main.findViewById(R.id.rb_account).performClick();
        // The fragment and its view appear only once the looper has run the tab switch.
        Backend.waitFor(() -> AccountFragment.instance != null && AccountFragment.instance.getView() != null);
    }

    private View loadedAccountTab() {
        openAccountTab();
        View page = AccountFragment.instance.getView();
        // An empty name means the user centre request has not answered yet.
        Backend.waitFor(() -> text(page, R.id.tv_user_name).length() > 0);
        return page;
    }

    /** Taps a row through the listener the page set, past its 600 ms guard against double taps. */
    private void tap(View page, int id) {
        // The cast fails if the page set any other kind of listener on the row.
        View row = page.findViewById(id);
        ((DebouncedClickListener) shadowOf(row).getOnClickListener()).onDebouncedClick(row);
    }

    @Test
    public void accountTabShowsTheUserCentre() {
        // One order left at its starting step and one at step 4 give one in progress and one
        // finished below.
        server.addOrder(user, 1);
        server.addOrder(user, 1).step = 4;
        View page = loadedAccountTab();
        // The middle four digits are masked: 13912345678 shows as 139****5678.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), text(page, R.id.tv_user_name));
        // A user with no shop code gets this label and a visible repay arrow.
        assertEquals("未绑定", text(page, R.id.tv_qudao_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_enter_repay).getVisibility());
        assertEquals("1", text(page, R.id.tv_ing_num));
        assertEquals("1", text(page, R.id.tv_success_num));
        // The installed version 1.0.0 is shown with a v prefix.
        assertEquals("v1.0.0", text(page, R.id.tv_version));
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        View page = loadedAccountTab();
        assertEquals("0", text(page, R.id.tv_ing_num));
        server.addOrder(user, 1);
        // Calls the listener the fragment set, as a pull gesture would, without a drag.
        AccountFragment.instance.refreshListener.onRefresh();
        // The order added after the first load shows only after this reload.
        Backend.waitFor(() -> text(page, R.id.tv_ing_num).equals("1"));
        assertFalse(AccountFragment.instance.refreshLayout.isRefreshing());
    }

    @Test
    public void bindingAChannelCodeShowsTheBoundShop() {
        View page = loadedAccountTab();
        tap(page, R.id.rv_qudao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the field empty, the click only toasts and keeps the dialog open.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入渠道码！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_exchange)).setText("KD8001");
        dialog.findViewById(R.id.btn_right).performClick();
        // The server records the code as the user's shopCode; the page then shows it and hides the
        // repay arrow.
        Backend.waitFor(() -> text(page, R.id.tv_qudao_name).equals("KD8001"));
        assertEquals("渠道码绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("KD8001", user.shopCode);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_enter_repay).getVisibility());

        // A bound channel opens no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(page, R.id.rv_qudao);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void linkRowsOpenTheirPagesAndResetOpensForgetPassword() {
        View page = loadedAccountTab();
        // The three arrays match by index: the row, the title extra, and the page name in the url.
        int[] rows = {R.id.rl_ziliao, R.id.rv_liucheng, R.id.rv_question, R.id.rv_connect, R.id.rl_about};
        String[] titles = {"资料清单", "房屋抵押办理流程", "常见问题", "联系我们", "关于我们"};
        String[] pages = {"data_list", "manage_process", "common_problem", "contact_us", "about_us"};
        for (int i = 0; i < rows.length; i++) {
            tap(page, rows[i]);
            // next() clears the other starts, so each row is checked against its own intent only.
            Intent h5 = next();
            assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
            assertEquals(titles[i], h5.getStringExtra("titleText"));
            assertEquals(server.base() + "/files/" + pages[i] + ".html", h5.getStringExtra("url"));
        }

        tap(page, R.id.rv_resetpwd);
        Intent reset = next();
        assertEquals(ForgetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen gets the user's phone as username and its own title.
        assertEquals(user.phone, reset.getStringExtra("username"));
        assertEquals("修改登录密码", reset.getStringExtra("title"));
    }

    @Test
    public void logoutAsksFirstThenEndsTheSession() {
        View page = loadedAccountTab();
        tap(page, R.id.btn_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出?", text(ask, R.id.txt_msg));
        // btn_pos is the cancel choice: it only closes the dialog, the server session stays and
        // nothing starts.
        ask.findViewById(R.id.btn_pos).performClick();
        assertFalse(ask.isShowing());
        assertTrue(server.sessions.containsValue(user));
        assertNull(next());

        tap(page, R.id.btn_logout);
        Dialog ask2 = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(ask2, R.id.btn_neg));
        // btn_neg logs out: the server ends the session and the app restarts MainActivity on a
        // cleared task.
        ask2.findViewById(R.id.btn_neg).performClick();
        Backend.waitFor(() -> !KDHFApplication.getAppConfig().isLoggedIn());
        assertFalse(server.sessions.containsValue(user));
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
    }

    @Test
    public void expiredSessionBringsTheLoginExpiredDialogAndRowsWait() {
        // removeIf on the values view removes the map entries, so the server knows no session of
        // this user while the app still holds one.
        server.sessions.values().removeIf(u -> u == user);
        openAccountTab();
        // The dialog appears once the user centre request is refused.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录状态已过期,请重新登录", text(expired, R.id.txt_msg));
        View page = AccountFragment.instance.getView();
        // The name stays empty and refreshing stops after the refusal.
        assertEquals("", text(page, R.id.tv_user_name));
        assertFalse(AccountFragment.instance.refreshLayout.isRefreshing());

        // Until the user centre has loaded, the rows only ask to wait.
        tap(page, R.id.rl_about);
        assertEquals("正在和服务器同步数据...", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
