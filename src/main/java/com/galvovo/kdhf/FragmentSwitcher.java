/*
 * Shows one bottom-tab fragment at a time inside a container. Every fragment it has added is kept,
 * so returning to a tab hides the current fragment and shows the kept instance instead of adding
 * it again. All state is static, so it is shared by every caller and outlives any one activity,
 * and the FragmentManager passed last is the one used. MainActivity.switchTab calls it only when
 * the tab actually changes.
 */
package com.galvovo.kdhf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.galvovo.kdhf.fragment.KDHFBaseFragment;
import com.galvovo.kdhf.module.account.AccountFragment;
import com.galvovo.kdhf.module.home.HomePageFragment;
import com.galvovo.kdhf.module.order.OrderFragment;
import com.galvovo.kdhf.util.CallerLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitcher {
	private static FragmentManager fragmentManager;
	/**
	 * The fragment shown by the previous call, hidden before the next one is shown.
	 */
	private static Fragment currentFragment;
	/**
	 * Fragments already added to a container, in the order they were first shown; created lazily
	 * on the first switch.
	 */
	private static List<Fragment> fragmentCache;

	public static enum TabType {
		None, HOME, ORDER, Repay, Account
	}

	public static void switchFragment(FragmentManager fm, TabType type, int container) {
		fragmentManager = fm;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (null == fragmentCache) {
			fragmentCache = new ArrayList<>();
		}
		CallerLog.logWithCaller("changeFragment"+ fragmentCache.size());
		KDHFBaseFragment fragment = null;
		// Only HOME, ORDER and Account map to a fragment; every other type leaves fragment null.
		switch (type) {
		case HOME:
			fragment = HomePageFragment.getInstance();
			break;
		case ORDER:
			fragment = OrderFragment.getInstance();
			break;
		case Account:
			fragment = AccountFragment.getInstance();
			break;
		default:
			break;
		}

		// Already added: hide the old fragment and show the kept one, which keeps its views and
		// state instead of being recreated.
		if (fragmentCache.contains(fragment)) {
			transaction.hide(currentFragment);
			transaction.show(fragment).commitAllowingStateLoss();
		} else {
			// An empty cache means this is the first switch, so there is no currentFragment to
			// hide yet.
			if(fragmentCache.size() == 0){
				// commitAllowingStateLoss lets the switch go through even after the activity state
				// has been saved, accepting that the change may be lost if that state is restored.
				transaction.add(container, fragment).commitAllowingStateLoss();
			}else{
				transaction.hide(currentFragment).add(container, fragment).commitAllowingStateLoss();
			}
			fragmentCache.add(fragment);
		}

		currentFragment = fragment;
	}

}
