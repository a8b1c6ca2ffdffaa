/*
 * Reports the result of the APK download started from the update dialog to the user, using
 * MainActivity toasts.
 */
package com.galvovo.kdhf;

import com.galvovo.kdhf.view.UpdateDownloader;

class DownloadCallback implements UpdateDownloader.DownloadListener {
	final UpdateDialogCallback parent;

	DownloadCallback(UpdateDialogCallback updateDialogCallback) {
		this.parent = updateDialogCallback;
	}

	@Override
	public void onFailure() {
		// For a forced upgrade (flag 1), a failed download also finishes MainActivity; an optional
		// upgrade only shows the failure and leaves the screen open.
		if (1 == parent.bean.getIs_force_upgrade()) {
			parent.activity.showToast("更新失败，请重新尝试");
			parent.activity.finish();
		} else {
			parent.activity.showToast("更新失败");
		}
	}

	@Override
	public void onSuccess() {

		parent.activity.showToast("已更新完成");
	}

}
