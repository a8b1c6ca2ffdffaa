/*
 * Launch screen that waits three seconds and then opens GuideActivity on first run or MainActivity
 * afterwards, based on the "FirstLogin" preference the guide writes. If the launcher starts it on
 * top of an existing task, it finishes at once so that task resumes instead. Pending jumps are
 * cancelled in onDestroy.
 */
package com.galvovo.kdhf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.util.PrefsHelper;

/**
 * Splash 闪屏页
 */
public class SplashActivity extends BaseActivity {
	private LinearLayout selectLayout;// 选择页
	private RelativeLayout splashLayout;// Spalsh页

	Handler handler = new Handler();

	{
		trackInStack = false;
	}

	private void jumpToNext() {
		PrefsHelper instance = PrefsHelper.getInstance(SplashActivity.this);
		// -1 means the preference was never written, so the guide has not been completed.
		int val = instance.getInt("FirstLogin", -1);
		if (val == -1) {
			handler.postDelayed(new SplashJumpToGuide(this), 3000);
		} else {
			handler.postDelayed(new SplashJumpToMain(this), 3000);
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void handleArguments(Bundle bundle) {
		// A launcher MAIN intent on an activity that is not the task root means the app already
		// has a task; finishing returns the user to it without a second splash.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();

			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {

				finish();
				return;
			}
		}

		setContentView(R.layout.activity_splash);
		selectLayout = (LinearLayout) findViewById(R.id.ll_selcect);
		splashLayout = (RelativeLayout) findViewById(R.id.rl_splash);
		// Only the splash layout is visible; the selection layout stays hidden.
		selectLayout.setVisibility(View.GONE);
		splashLayout.setVisibility(View.VISIBLE);

		jumpToNext();
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the delayed jump so that a splash closed early does not start the next screen.
		handler.removeCallbacksAndMessages(null);
	}

}
