/*
 * Drives MainActivity through Robolectric: its tabs and the login they require, the double back
 * press that exits, hiding the tab bar while the keyboard is up, and the update dialog fed by the
 * config. The class makes the server offer version 9.9.9 for all its tests and withdraws the offer
 * afterwards so other classes see none. Each test builds a MainActivity after clearing the
 * fragments' static instances, waits until one tab is shown, and destroys the activity at the end;
 * Screens waits for the config before all that.
 */
package com.galvovo.kdhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.account.AccountFragment;
import com.galvovo.kdhf.module.home.HomePageFragment;
import com.galvovo.kdhf.module.login.RegisterPhoneActivity;
import com.galvovo.kdhf.module.order.OrderFragment;
import com.galvovo.kdhf.net.bean.UpdateBean;
import com.galvovo.kdhf.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.ConfigApi;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@BeforeClass
	public static void offerUpdate() {
		// Not forced, with HTML features; the dialog test expects the tags stripped from the shown
		// text.
		ConfigApi.offerUpdate("9.9.9", false, "<p>新增<b>房产评估</b></p>");
	}

	@AfterClass
	public static void withdrawOffer() {
		ConfigApi.offerUpdate(null, false, null);
	}

	/** A MainActivity with fragments of its own, as in a new process, once the config arrived. */
	@Before
	public void launch() {
		// Clears instances left by an earlier test's destroyed activity, so this one creates fresh
		// fragments.
		HomePageFragment.instance = null;
		OrderFragment.instance = null;
		AccountFragment.instance = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// A tab appears only after setup and the config refresh have run on the looper.
		Backend.waitFor(() -> shownTab() != null);
	}

	@After
	public void close() {
		// Needed here because Screens.closeAll only destroys screens opened through open.
		controller.pause().stop().destroy();
	}

	/** The class of the one fragment shown in the tab container. */
	private Class<?> shownTab() {
		Class<?> shown = null;
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden()) {
				// Fails the test at once if more than one fragment is added and visible; returns
				// null when none is.
				assertNull("two tabs shown", shown);
				shown = f.getClass();
			}
		}
		return shown;
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		// The condition holds at once, so this only runs the main looper's pending work.
		Backend.waitFor(() -> true);
	}

	@Test
	public void tabsOtherThanHomeNeedALoginAndTheLoginReturnsToTheChosenTab() {
		assertEquals(HomePageFragment.class, shownTab());
		assertEquals(R.id.rb_home, main.tabGroup.getCheckedRadioButtonId());
		tap(R.id.rb_order);
		// Logged out, the order tab starts the login screen and leaves the home tab checked.
		assertEquals(RegisterPhoneActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(R.id.rb_home, main.tabGroup.getCheckedRadioButtonId());
		assertEquals(HomePageFragment.class, shownTab());

		// The login happens while the activity is paused, as it is behind the login screen; on
		// resume it switches to the chosen order tab.
		controller.pause();
		Backend.login();
		controller.resume();
		Backend.waitFor(() -> shownTab() == OrderFragment.class);
		assertEquals(R.id.rb_order, main.tabGroup.getCheckedRadioButtonId());

		tap(R.id.rb_account);
		assertEquals(AccountFragment.class, shownTab());
		assertNull(next());
		tap(R.id.rb_home);
		assertEquals(HomePageFragment.class, shownTab());
	}

	@Test
	public void aLoginStartedFromHomeStaysOnHomeWithoutAnError() {
		Backend.login();
		// Lets main-thread subscribers of the LoginEvent run before the log is checked.
		Backend.waitFor(() -> true);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
			assertTrue(item.msg, item.type < Log.ERROR);
		}
		assertEquals(R.id.rb_home, main.tabGroup.getCheckedRadioButtonId());
		assertEquals(HomePageFragment.class, shownTab());
	}

	@Test
	public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed and only shows a toast.
		assertTrue(main.dispatchKeyEvent(back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		SecurityManager old = System.getSecurityManager();
		// Permissions are all allowed so the old manager can be set back, but exit throws, keeping
		// the test JVM alive and recording the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Nothing advances the clock between the presses, so this second one falls within the
			// two seconds.
			main.dispatchKeyEvent(back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void theKeyboardHidesTheTabBarAndItsClosingShowsItAgain() {
		View root = main.keyboardLayout;
		int w = root.getWidth();
		int h = root.getHeight();
		assertTrue(h > 0);
		// Shrinking the root by 200 pixels is read as the keyboard opening; laying it out at full
		// height again counts as its closing.
		root.layout(0, 0, w, h - 200);
		assertEquals(View.GONE, main.tabGroup.getVisibility());
		assertEquals(View.GONE, main.divider.getVisibility());
		assertEquals(1f, ((LinearLayout.LayoutParams) main.container.getLayoutParams()).weight, 0f);
		root.layout(0, 0, w, h);
		assertEquals(View.VISIBLE, main.tabGroup.getVisibility());
		assertEquals(View.VISIBLE, main.divider.getVisibility());
	}

	@Test
	public void theOfferedUpdateIsShownAndDownloadedFromTheServer() throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更新提示", text(dialog, R.id.txt_title));
		// The size shown is 64KB, matching the 64 * 1024 bytes downloaded below.
		assertEquals("文件大小：64KB\r\n新增房产评估", text(dialog, R.id.txt_msg).trim());
		assertEquals("取消", text(dialog, R.id.btn_pos));
		assertEquals("", PrefsHelper.getInstance(main).getString("update_msg"));

		// Here btn_neg starts the download, while btn_pos, checked above, carries the cancel text.
		dialog.findViewById(R.id.btn_neg).performClick();
		Backend.waitFor(() -> "已更新完成".equals(ShadowToast.getTextOfLatestToast()));
		Intent install = next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] saved = Files.readAllBytes(new File(install.getData().getPath()).toPath());
		// The whole body the server sends, written to the file the install intent points at.
		assertEquals(64 * 1024, saved.length);
		assertTrue(new String(saved, "UTF-8").startsWith("kdhf update 9.9.9"));
		assertFalse(main.isFinishing());
	}

	@Test
	public void onlyANewerUpgradableVersionIsOfferedAndAFailedForcedUpdateClosesMain() {
		Dialog offer = ShadowDialog.getLatestDialog();
		UpdateBean bean = new UpdateBean();
		bean.setNew_version("9.9.9");
		bean.setArd_size("1KB");
		bean.setNew_features("x");
		bean.setArd_url(Backend.server().base() + "/files/none.apk");
		// has_upgrade is not set on this bean yet, and the next post names the installed version
		// 1.0.0, so neither opens a dialog.
		EventBus.getDefault().post(new FragmentRefreshEvent(bean));
		bean.setHas_upgrade(1);
		bean.setNew_version("1.0.0");
		EventBus.getDefault().post(new FragmentRefreshEvent(bean));
		assertSame(offer, ShadowDialog.getLatestDialog());

		bean.setNew_version("9.9.9");
		bean.setIs_force_upgrade(1);
		// With a newer version, upgrade and force all set, the forced dialog replaces the offer
		// and hides its cancel button.
		EventBus.getDefault().post(new FragmentRefreshEvent(bean));
		Dialog forced = ShadowDialog.getLatestDialog();
		assertFalse(offer.isShowing());
		assertTrue(forced.isShowing());
		assertFalse(forced.findViewById(R.id.btn_pos).isShown());
		assertEquals("更新", text(forced, R.id.btn_neg));
		// none.apk fails to download, and a failed forced update finishes MainActivity.
		forced.findViewById(R.id.btn_neg).performClick();
		Backend.waitFor(() -> "更新失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(main.isFinishing());
	}
}
