/*
 * Application entry point that builds the shared singletons (RequestManager, ConfigManager,
 * instance) and wires global events, but only in the process whose name is checked in onCreate.
 * Configuration comes in two steps: the bundled config.txt asset is parsed and saved first, then a
 * remote request through ConfigCallback may overwrite it and post an update notice. The
 * application registers itself on the default EventBus and hands every BaseEvent to
 * EventController on the main thread with the application context attached. In any other process
 * these static fields stay null.
 */
package com.galvovo.kdhf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.galvovo.kdhf.request.RequestManager;
import com.galvovo.kdhf.module.EventBus.BaseEvent;
import com.galvovo.kdhf.module.EventBus.EventController;
import com.galvovo.kdhf.net.bean.ConfigRequestBean;
import com.galvovo.kdhf.net.bean.ConfigResponseBean;
import com.galvovo.kdhf.util.AppConstants;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.ConfigManager;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.d.storage.BaseStorage;
import com.galvovo.kdhf.d.storage.PreferenceStorage;
import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

import java.io.InputStream;

public class KDHFApplication extends Application {
	private static RequestManager netManager;
	/**
	 * Also written through by ConfigCallback; null until onCreate runs in the matching process.
	 */
	public static ConfigManager appConfig = null;
	public static KDHFApplication instance;
	private Handler mainHandler = new Handler();
	private static String configFileName = "config.txt";
	private BaseStorage sessionStorage;

	public static RequestManager getNetManager() {
		return netManager;
	}

	public static ConfigManager getAppConfig() {
		return appConfig;
	}

	/**
	 * Reads the whole asset in one read sized by available(), decodes it as UTF-8 and saves its
	 * item. Any failure is ignored and nothing is saved.
	 */
	private void loadConfigFromAssets() {
		try {
			InputStream inputStream = getAssets().open(configFileName);

			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			inputStream.close();
			String result = new String(buffer, "utf-8");

			ConfigResponseBean resp = DensityUtils.fromJson(result,
					ConfigResponseBean.class);
			appConfig.saveConfig(resp.getItem());
		} catch (Exception e) {
		}
	}

	/**
	 * Uses appConfig.configUrl, so the ConfigManager must already exist. The app's version name is
	 * sent as the config version.
	 */
	private void requestConfig() {
		String url = appConfig.configUrl;
		ConfigRequestBean req = new ConfigRequestBean();
		String version = DialogUtils.getAppVersionName(this);
		req.setConfigVersion(version);
		getNetManager().getRequest(url, req, new ConfigCallback(this));
	}

	private void initCrashReport() {
		CrashReport.initCrashReport(getApplicationContext());
	}

	/**
	 * Returns an empty string if the package cannot be found.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String processName = DialogUtils.getProcessName(this
				.getApplicationContext());
		CallerLog.logInfo("", "进程名称" + processName);
		// Any other process of the app skips all of the setup below.
		if (!"com.galvovo.kdhflc".equals(processName)) {
			CallerLog.logInfo("", "只对com.kdlc.kdhflc 其他不做");
		} else {

			// instance must be assigned before it is registered with EventBus. The managers are
			// created before the config steps that use them.
			instance = this;
			EventBus.getDefault().register(instance);
			netManager = new RequestManager(getApplicationContext());
			appConfig = new ConfigManager(getApplicationContext());
			// Restores the saved network type, defaulting to 0 when none was stored.
			AppConstants.networkType = PrefsHelper
					.getInstance(getApplicationContext()).getInt(
							AppConstants.networkTypeKey, 0);
			// The asset config is saved first; ConfigCallback overwrites it if the remote request
			// succeeds.
			loadConfigFromAssets();
			requestConfig();
			initCrashReport();

			sessionStorage = new PreferenceStorage(this);
		}

	}

	/**
	 * EventBus calls this on the main thread for every posted BaseEvent, subclasses included; the
	 * event receives the application context before EventController handles it.
	 */
	public void onEventMainThread(BaseEvent event) {
		Context context = this.getApplicationContext();
		event.setApplicationContext(context);
		EventController.getInstance().handleMessage(event);
	}

}
