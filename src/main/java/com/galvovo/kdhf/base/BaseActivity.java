/*
 * Base Android activity that fixes the setup order for subclasses. onCreate registers the activity
 * in PopupHelper.activityStack when trackInStack is set, then calls handleArguments, initView and
 * initListener in that order, and then tints the status and navigation bars through applyTheme.
 * onDestroy takes the activity off that stack and closes any popup. onResume and onPause report to
 * the Umeng analytics agent, and a single FocusListener hears when the window gains focus.
 */
package com.galvovo.kdhf.base;

import android.app.Activity;
import android.os.Bundle;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.PopupHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity{
	
	/**
	 * 为了将一些不需要放在栈中管理的页面排除起来
	 */
	public boolean trackInStack = true;
	
	/**
	 * 初始化布局参数
	 * @param savedInstanceState
	 */
	public abstract void handleArguments(Bundle savedInstanceState);
	
	/**
	 * 初始化界面
	 */
	public abstract void initView();
	/**
	 * 初始化Listener
	 */
	public abstract void initListener();
	
	/**
	 * 设置状态栏颜色
	 * @param tintManager
	 */
	protected void applyTheme(SystemBarTintManager tintManager) {
		tintManager.setTintColor(getResources().getColor(R.color.theme_color));
	}

	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}

	FocusListener focusListener;
	public interface FocusListener{
		public void onWindowFocus();
	}
	
	public void showToast(String msg){
		if(!StringUtils.isEmpty(msg)){
			DialogUtils.showToast(this, msg);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallerLog.logWithCaller("onCreate");
		if(trackInStack){
			PopupHelper.activityStack.add(this);
		}
		handleArguments(savedInstanceState);
		initView();
		initListener();
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		applyTheme(tintManager);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PopupHelper.activityStack.remove(this);
		PopupHelper.dismissPopup();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		CallerLog.logWithCaller("onWindowFocusChanged"+hasFocus +this);
		super.onWindowFocusChanged(hasFocus);
		// Only gaining focus is passed on; losing focus is logged and nothing more.
		if(hasFocus && focusListener != null){
			focusListener.onWindowFocus();
		}
	}
}
