/*
 * Robolectric tests of app start. The splash waits 3 seconds, then opens the guide on first launch
 * and the main screen on later launches. The guide's last page opens main and stores FirstLogin=1.
 * A splash relaunched into a running task, or backed out of, opens nothing. open and next come
 * from Screens.
 */
package com.galvovo.kdhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvovo.kdhf.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends Screens {

	/**
	 * The same intent the launcher sends, aimed at SplashActivity, so the splash sees a real
	 * launcher start.
	 */
	private static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
	}

	/**
	 * Advances the main looper by ms, running delayed messages that fall due.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Drags across the view's vertical middle: one DOWN, four equal MOVE steps 20 ms apart, and an
	 * UP at 100 ms.
	 */
	private static void drag(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 4; i++) {
			float x = fromX + (toX - fromX) * i / 4;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void firstLaunchShowsSplashThenGuideThenMainAndLaterLaunchesSkipTheGuide() {
		SplashActivity splash = open(SplashActivity.class, launcherIntent());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_splash).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.ll_selcect).getVisibility());
		// Nothing has started at 2900 ms. The next 100 ms reaches 3000 ms, and the guide starts.
		idle(2900);
		assertNull(next());
		idle(100);
		Intent intent = next();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideActivity guide = open(GuideActivity.class, intent);
		assertEquals(5, guide.viewPager.getAdapter().getCount());
		assertEquals(5, guide.indicatorLayout.getChildCount());
		// The indicator of the current page is disabled and the others are enabled.
		assertFalse(guide.indicatorLayout.getChildAt(0).isEnabled());
		assertTrue(guide.indicatorLayout.getChildAt(1).isEnabled());
		// Jumps without animation to page 4, the last of 5.
		guide.viewPager.setCurrentItem(4, false);
		assertTrue(guide.indicatorLayout.getChildAt(0).isEnabled());
		assertFalse(guide.indicatorLayout.getChildAt(4).isEnabled());
		// Reaching the last page alone opens nothing; the click on it does.
		assertNull(next());
		guide.adapter.pages.get(4).performClick();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// FirstLogin=1 is what makes the next launch skip the guide.
		assertEquals(1, PrefsHelper.getInstance(guide).getInt("FirstLogin", -1));

		open(SplashActivity.class, launcherIntent());
		idle(3000);
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void onlyASwipePastTheLastGuidePageOpensMain() {
		GuideActivity guide = open(GuideActivity.class, new Intent());
		int width = guide.viewPager.getWidth();
		assertTrue(width > 0);
		// A leftward swipe over 70% of the width from page 0 moves only to page 1.
		drag(guide.viewPager, width * 0.8f, width * 0.1f);
		// Gives the settling scroll time to finish.
		idle(1000);
		assertEquals(1, guide.currentPage);
		assertFalse(guide.indicatorLayout.getChildAt(1).isEnabled());
		assertNull(next());
		guide.viewPager.setCurrentItem(4, false);
		// The same swipe on the last page has no page to move to, so it opens main instead.
		drag(guide.viewPager, width * 0.8f, width * 0.1f);
		idle(1000);
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		assertEquals(1, PrefsHelper.getInstance(guide).getInt("FirstLogin", -1));
	}

	@Test
	public void launcherRelaunchIntoARunningTaskOnlyFinishes() {
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcherIntent());
		// Not being task root marks a relaunch into an existing task. It is set before setup so
		// onCreate sees it.
		shadowOf(c.get()).setIsTaskRoot(false);
		SplashActivity splash = c.setup().get();
		assertTrue(splash.isFinishing());
		idle(3000);
		assertNull(next());
	}

	@Test
	public void backOnTheSplashOpensNoNextScreen() {
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
		// Back, then destroy before the 3 seconds pass; the pending start must not fire
		// afterwards.
		c.get().onBackPressed();
		c.pause().stop().destroy();
		idle(3000);
		assertNull(next());
	}
}
