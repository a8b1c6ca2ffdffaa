/*
 * First-run walkthrough: a ViewPager shows four full-screen guide images followed by one extra
 * page inflated from a layout, with a row of dot indicators. GuidePageChangeListener moves the
 * disabled dot to the selected page and opens MainActivity when the user drags past the last page;
 * tapping the last page does the same. Either way the "FirstLogin" preference is set to 1, which
 * SplashActivity reads to skip this screen on later launches. Views are looked up in
 * handleArguments and used in initView, so handleArguments has to run first.
 */
package com.galvovo.kdhf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.dialog.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	ViewPager viewPager;
	LinearLayout indicatorLayout;
	GuidePagerAdapter adapter;
	/**
	 * Index of the page last selected. Pages run from 0 to guideImages.length, so 4 is the extra
	 * last page.
	 */
	int currentPage;

	/**
	 * Set when a drag starts on the last page and read by the page-change listener.
	 */
	boolean isLastPageSwiped = false;
	int[] guideImages = new int[] { R.mipmap.icon_hf_guide1, R.mipmap.icon_hf_guide2,
			R.mipmap.icon_hf_guide3, R.mipmap.icon_hf_guide4 };
	/**
	 * Adds one dot per page, guideImages.length + 1 = 5 dots, so dot i matches page i.
	 */
	private void addIndicators() {
		for (int i = 0; i < guideImages.length + 1; ++i) {
			ImageView view = new ImageView(this);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			view.setPadding(DensityUtils.dp2px(this, 5), 0,
					DensityUtils.dp2px(this, 5), 0);
			view.setImageResource(R.drawable.shape_aboutdot);
			view.setId(i + 10000);
			// A disabled dot marks the current page; page 0 is shown first, so its dot starts
			// disabled.
			if (i == 0) {
				view.setEnabled(false);
			}
			indicatorLayout.addView(view);
		}
	}

	@Override
	public void initView() {
		adapter = new GuidePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

	}

	@Override
	public void handleArguments(Bundle bundle) {
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		indicatorLayout = (LinearLayout) findViewById(R.id.guidelayout);
		addIndicators();
	}

	@Override
	public void initListener() {

	}

	/**
	 * Builds all pages up front and reuses them: instantiateItem adds the stored view and
	 * destroyItem removes it, so each page keeps the same view across scrolling.
	 */
	class GuidePagerAdapter extends PagerAdapter {
		List<View> pages;

		public GuidePagerAdapter() {
			pages = new ArrayList<View>();
			for (int i = 0; i < guideImages.length; ++i) {
				ImageView view = new ImageView(GuideActivity.this);
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setImageResource(guideImages[i]);
				pages.add(view);
			}
			// The extra last page; a tap on it ends the guide the same way a drag past it does.
			View view = LayoutInflater.from(GuideActivity.this).inflate(
					R.layout.layout_guide_splash, null);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(GuideActivity.this,
							MainActivity.class);
					PrefsHelper instance = PrefsHelper
							.getInstance(GuideActivity.this);
					// Marks the guide as seen, so SplashActivity goes straight to MainActivity
					// next time.
					instance.putInt("FirstLogin", 1);
					startActivity(intent);
					finish();
				}
			});
			pages.add(view);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public int getCount() {
			// Must equal pages.size(): the guide images plus the extra page.
			return guideImages.length + 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the view itself as the page key, which isViewFromObject compares by
			// identity.
			container.addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
}
