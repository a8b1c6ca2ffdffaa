/*
 * Handler that refreshes the fragment's search list when message 101 arrives; any other message
 * code only reaches the base handler.
 */
package com.galvovo.kdhf.module.houseassess;

import android.os.Handler;
import android.os.Message;

class PullFragmentHandler extends Handler {

	final PullFragment fragment;

	PullFragmentHandler(PullFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			fragment.searchAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
