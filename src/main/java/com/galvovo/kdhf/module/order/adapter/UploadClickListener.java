/*
 * Starts the picture upload activity for one order when its row's arrow area is tapped, passing
 * that order's id as the string extra "orderId". The adapter is kept only to reach its context.
 */
package com.galvovo.kdhf.module.order.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovo.kdhf.module.order.bean.MyOrderItemBean;
import com.galvovo.kdhf.uploadFiles.UpLoadPictureActivity;

class UploadClickListener implements View.OnClickListener {

	final MyOrderAdapter orderAdapter;
	/**
	 * Captured when the row is bound; because getView makes a new listener on every bind, a
	 * recycled row always sends the id of the order it currently shows.
	 */
	final MyOrderItemBean orderItem;

	UploadClickListener(MyOrderAdapter adapter, MyOrderItemBean orderItem) {
		this.orderAdapter = adapter;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(orderAdapter.context,UpLoadPictureActivity.class);
		intent.putExtra("orderId", orderItem.getOrder_id());
		orderAdapter.context.startActivity(intent);
	}
}
