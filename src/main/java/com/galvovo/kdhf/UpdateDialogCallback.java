/*
 * Button handler for the dialog built in MainActivity.showUpdateDialog. onNegative downloads the
 * APK from the bean's ard_url as "kdhf.apk" and reports the result through DownloadCallback, which
 * reads this object's activity and bean; onPositive does nothing.
 */
package com.galvovo.kdhf;

import com.galvovo.kdhf.net.bean.UpdateBean;
import com.galvovo.kdhf.view.UpdateDownloader;
import com.galvovo.sdk.component.ui.dailog.DialogListener;

class UpdateDialogCallback implements DialogListener {
	final MainActivity activity;
	final UpdateBean bean;

	UpdateDialogCallback(MainActivity mainActivity, UpdateBean updateBean) {
		this.activity = mainActivity;
		this.bean = updateBean;
	}

	@Override
	public void onPositive() {
	}

	@Override
	public void onNegative() {
		UpdateDownloader downloader = new UpdateDownloader(activity);
		downloader.setListener(new DownloadCallback(this));
		downloader.download(bean.getArd_url(), "kdhf.apk");
	}

}
