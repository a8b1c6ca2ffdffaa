/*
 * Tracks ViewPager paging for GuideActivity. It keeps the activity's current page and indicator
 * dots in step with the selection, and detects a drag beyond the last page to leave the guide. It
 * reads and writes GuideActivity's currentPage and isLastPageSwiped fields directly, so these
 * callbacks share that state with the activity.
 */
package com.galvovo.kdhf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galvovo.kdhf.util.PrefsHelper;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// A drag that starts while the extra last page (index guideImages.length) is current arms
		// the exit. Any other state change disarms it, for example settling after a normal swipe.
		if (state == ViewPager.SCROLL_STATE_DRAGGING && guideActivity.currentPage == guideActivity.guideImages.length) {
			guideActivity.isLastPageSwiped = true;
		} else {
			guideActivity.isLastPageSwiped = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// On the last page there is no next page to move toward, so a drag there keeps reporting
		// position 4 with zero offset. Together with the armed flag, that means the user pulled
		// past the end.
		if (position == guideActivity.guideImages.length && positionOffset == 0 && positionOffsetPixels == 0 && guideActivity.isLastPageSwiped) {

			Intent intent = new Intent(guideActivity, MainActivity.class);
			PrefsHelper instance = PrefsHelper.getInstance(guideActivity);
			instance.putInt("FirstLogin", 1);
			guideActivity.startActivity(intent);
			guideActivity.finish();
			// Cleared so that further scroll callbacks during finishing do not start MainActivity
			// again.
			guideActivity.isLastPageSwiped = false;
		}
	}

	@Override
	public void onPageSelected(int position) {

		guideActivity.currentPage = position;

		// Exactly one dot, the selected one, ends up disabled. This relies on indicatorLayout
		// holding one child per page in page order.
		for (int i = 0; i < guideActivity.guideImages.length + 1; ++i) {
			if (i == position) {
				guideActivity.indicatorLayout.getChildAt(i).setEnabled(false);
			} else {

				guideActivity.indicatorLayout.getChildAt(i).setEnabled(true);
			}
		}
	}
}
