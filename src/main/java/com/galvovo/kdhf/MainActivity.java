/*
 * Main screen hosting three tabs (home, order, account) in a RadioGroup whose selection drives
 * FragmentSwitcher through switchTab. TabCheckListener updates selectedTab and checkedTabId and
 * may detach itself while sending the user to log in; onResume attaches it again. Through
 * EventBus, a FragmentRefreshEvent carrying an update bean shows the update dialog, while
 * RefreshUIEvent or UploadPicFinshedEvent cause tab changes and a FragmentRefreshEvent for the
 * fragments. An update notice stored under "update_msg" is shown once on resume and then cleared,
 * and a second back press within two seconds exits the process.
 */
package com.galvovo.kdhf;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.galvovo.kdhf.FragmentSwitcher.TabType;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.EventBus.RefreshUIEvent;
import com.galvovo.kdhf.module.EventBus.UIBaseEvent;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;
import com.galvovo.kdhf.net.bean.UpdateBean;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.view.KeyboardLinearLayout;
import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity {
	KeyboardLinearLayout keyboardLayout;
	FrameLayout container;
	View divider;
	RadioGroup tabGroup;
	private TabType pendingTab = TabType.None;
	private Handler handler = new Handler();
	/**
	 * The tab the user last asked for, recorded even when login is required first; RefreshUIEvent
	 * type 0 switches to it.
	 */
	TabType selectedTab = TabType.HOME;
	/**
	 * Radio button of the tab actually shown, used to restore the check when a protected tab is
	 * refused.
	 */
	int checkedTabId = R.id.rb_home;
	RadioGroup.OnCheckedChangeListener tabCheckListener = new TabCheckListener(this);

	/**
	 * The tab FragmentSwitcher is showing. It starts as None so the first switch to HOME is not
	 * skipped.
	 */
	private TabType currentTab = TabType.None;
	private long lastBackPressTime = 0;

	/**
	 * Maps a tab to its radio button; Repay and None fall back to home.
	 */
	private int getTabButtonId(TabType type) {

		int id = R.id.rb_home;
		switch (type) {
		case Account:
			id = R.id.rb_account;
			break;
		case ORDER:
			id = R.id.rb_order;
			break;
		default:
			id = R.id.rb_home;
			break;

		}
		return id;
	}

	private void showUpdateDialog(UpdateBean bean) {

		String version = DialogUtils.getAppVersionName(MainActivity.this);
		// The dialog appears only if the server version is newer than the installed one and
		// has_upgrade is 1.
		if (StringUtils.isNewVersion(version, bean.getNew_version())) {
			if (1 == bean.getHas_upgrade()) {

				String ignore = "取消";
				// For a forced upgrade (flag 1), no cancel label is passed to the dialog.
				if (1 == bean.getIs_force_upgrade()) {
					ignore = null;
				}

				DialogUtils.showConfirmDialog(MainActivity.this,
						0, "更新提示", "文件大小："+bean.getArd_size() + "\r\n" + Html.fromHtml(bean.getNew_features())
						, ignore, "更新", new UpdateDialogCallback(MainActivity.this, bean));

			}
		}
	}

	/**
	 * Skips the switch when the tab is already showing, so repeated calls from the check listener
	 * do nothing.
	 */
	final void switchTab(TabType type) {
		if (type != currentTab) {
			FragmentSwitcher.switchFragment(getFragmentManager(), type, R.id.container);

			currentTab = type;
		}

	}

	@Override
	public void initView() {
		keyboardLayout.setKeyboardStateListener(new KeyboardStateHandler(this));

	}

	// 绑定数据 ： 注册监听器
	@Override
	public void handleArguments(Bundle bundle) {
		// Registered before the rest of setup so events posted meanwhile reach this activity;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_main);
		keyboardLayout = (KeyboardLinearLayout) findViewById(R.id.keyboardLayout);
		container = (FrameLayout) findViewById(R.id.container);
		divider = findViewById(R.id.line);
		tabGroup = (RadioGroup) findViewById(R.id.group);
		// Home is checked before the listener is attached, so this does not trigger
		// TabCheckListener; switchTab(HOME) below shows the fragment directly.
		tabGroup.check(R.id.rb_home);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);

		switchTab(TabType.HOME);
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(FragmentRefreshEvent message) {
		if (message.getUpdateBean() != null) {
			showUpdateDialog(message.getUpdateBean());
		}

	}

	public void onEventMainThread(final UIBaseEvent message) {
		if (message instanceof RefreshUIEvent) {
			int type = ((RefreshUIEvent) message).getType();
			// Type 0 restores the chosen tab, for example ORDER when selectedTab is ORDER and HOME
			// is showing, then lets the fragments refresh. Checking the button afterwards may
			// re-enter TabCheckListener, but its switchTab call finds the tab already current.
			if (type == 0) {
				if (selectedTab != currentTab) {
					switchTab(selectedTab);
					int id = getTabButtonId(selectedTab);
					tabGroup.check(id);
				}
				EventBus.getDefault().post(new FragmentRefreshEvent(type));
			} else if (type == 1) {
				switchTab(TabType.HOME);
				tabGroup.check(getTabButtonId(TabType.HOME));
				EventBus.getDefault().post(new FragmentRefreshEvent(type));
			}

		} else if (message instanceof UploadPicFinshedEvent) {
			EventBus.getDefault().post(new FragmentRefreshEvent());
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==

		KeyEvent.ACTION_DOWN) {
			// Presses more than 2000 ms apart only show the hint. For example, presses at 0 ms and
			// 1500 ms exit, while presses at 0 ms and 2500 ms show the hint twice.
			if ((System.currentTimeMillis() - lastBackPressTime) > (2000)) {
				showToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// Analytics is told the process is ending before System.exit stops it.
				MobclickAgent.onKillProcess(this);
				System.exit(0);// 正常退出App
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reattached here because TabCheckListener removes it before redirecting to login.
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		String updateMsg = PrefsHelper.getInstance(this).getString(
				"update_msg");
		if (false == StringUtils.isEmpty(updateMsg)) {
			UpdateBean updateBean = DensityUtils.fromJson(updateMsg,
					UpdateBean.class);
			showUpdateDialog(updateBean);
			// Cleared after showing so the same notice does not reappear on every resume.
			PrefsHelper.getInstance(this).putString("update_msg", null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is not called, so no instance state is saved
	}
}
