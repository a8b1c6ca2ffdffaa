/*
 * Runnable that posts the given request to the fragment's searchApi, with SearchResultCallback
 * taking the reply. The request is fixed when the runnable is built, so each run sends it again.
 */
package com.galvovo.kdhf.module.houseassess;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.net.bean.BaseRequestBean;

class PullFragmentRequestRunnable implements Runnable {

	final PullFragment fragment;
	
	final BaseRequestBean request;
	
	PullFragmentRequestRunnable(PullFragment fragment,BaseRequestBean request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void run() {
		KDHFApplication.getNetManager().postRequest(fragment.searchApi,request,new SearchResultCallback(this));
	}

}
