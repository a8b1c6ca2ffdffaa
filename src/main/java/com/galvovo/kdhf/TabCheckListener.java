/*
 * Responds to bottom-tab checks in MainActivity by switching fragments through switchTab and
 * recording selectedTab and checkedTabId. The order and account tabs require appConfig to report a
 * login. Otherwise the listener detaches itself, re-checks the previous button and opens login,
 * and MainActivity.onResume attaches it again.
 */
package com.galvovo.kdhf;

import android.widget.RadioGroup;

import com.galvovo.kdhf.FragmentSwitcher.TabType;
import com.galvovo.kdhf.util.CommonUtil;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	TabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_home:
			activity.selectedTab = TabType.HOME;
			activity.switchTab(TabType.HOME);
			activity.checkedTabId = R.id.rb_home;
			break;
		case R.id.rb_order:
			activity.selectedTab = TabType.ORDER;
			// Detaching first keeps the re-check below from calling this method again. selectedTab
			// still records ORDER so the tab can be restored later.
			if (false == KDHFApplication.getAppConfig().isLoggedIn()) {
				activity.tabGroup.setOnCheckedChangeListener(null);
				// checkedTabId still holds the last tab shown, for example rb_home, so the bar
				// reverts to it.
				activity.tabGroup.check(activity.checkedTabId);
				CommonUtil.navigateToLogin(activity);
			} else {
				activity.switchTab(TabType.ORDER);
				activity.switchTab(TabType.ORDER);
				activity.checkedTabId = R.id.rb_order;
			}
			break;


		case R.id.rb_account:
			activity.selectedTab = TabType.Account;
			if (KDHFApplication.getAppConfig().isLoggedIn() == false) {
				activity.tabGroup.setOnCheckedChangeListener(null);
				activity.tabGroup.check(activity.checkedTabId);
				CommonUtil.navigateToLogin(activity);
			} else {
				activity.switchTab(TabType.Account);
				activity.checkedTabId = R.id.rb_account;
				activity.switchTab(TabType.Account);
			}
			break;
		default:
			break;
		}

	}
}
