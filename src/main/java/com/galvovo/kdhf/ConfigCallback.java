/*
 * Handles the reply to the remote configuration request. The JSON body is parsed into a
 * ConfigResponseBean, its item is saved into the application's shared ConfigManager, and a
 * FragmentRefreshEvent carrying the item's update message is posted on the default EventBus, where
 * MainActivity decides whether to offer an update. When the request fails or parsing throws,
 * nothing further is saved or posted.
 */
package com.galvovo.kdhf;

import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.net.bean.ConfigResponseBean;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.dialog.DensityUtils;

import de.greenrobot.event.EventBus;

class ConfigCallback implements HttpCallback {
	final KDHFApplication application;

	ConfigCallback(KDHFApplication application) {
		this.application = application;
	}

	/**
	 * A failed request leaves appConfig as it was; no retry is made here.
	 */
	@Override
	public void onFailure(ErrorInfo error) {
	}

	@Override
	public void onSuccess(String data) {

		// Any exception, including one from a malformed body or a null item, is caught and
		// dropped, so no event is posted in that case.
		try {
			CallerLog.logWithCaller("result" + data);
			ConfigResponseBean response = DensityUtils.fromJson(data,
					ConfigResponseBean.class);

			// Saving comes before posting, so subscribers reacting to the event already see the
			// new configuration through appConfig.
			application.appConfig.saveConfig(response.getItem());
			EventBus.getDefault().post( // 发布可扩展的消息，然后被订阅E_greenrobot 订阅事件
					new FragmentRefreshEvent(response.getItem()
							.getUpdate_msg()));
		} catch (Exception e) {

		}
	}

}
