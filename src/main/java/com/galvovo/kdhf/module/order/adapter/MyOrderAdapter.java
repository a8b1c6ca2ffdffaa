/*
 * Shows a list of order items as rows of a list widget and, for orders flagged as needing
 * pictures, lets the user open the picture upload screen from the row. Each row layout is inflated
 * once and its child views are looked up once, then kept in a ViewHolder stored as the view's tag.
 * Later calls for the same recycled view only rebind the text and the arrow state. Clicks go to an
 * UploadClickListener built per bind, which reads this adapter's context to start the upload
 * activity.
 */
package com.galvovo.kdhf.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.order.bean.MyOrderItemBean;

import java.util.List;

/**
 * Row count, item lookup and row binding all read the same list that was passed to the
 * constructor.
 */
public class MyOrderAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored by reference, so changes the caller makes to it are what the
	 * adapter shows the next time rows are requested.
	 */
	private List<MyOrderItemBean> orderItems;
	private LayoutInflater inflater = null;
	/**
	 * Kept package-visible because UploadClickListener reads it both to build its Intent and to
	 * start the activity.
	 */
	Context context;

	public MyOrderAdapter(List<MyOrderItemBean> orderItems, Context context) {
		this.orderItems = orderItems;
		this.context = context;
		// The inflater is built once here from the same context, rather than on every getView
		// call.
		this.inflater = LayoutInflater.from(context);
	}

	public MyOrderItemBean getOrderItem(int position) {
		// Delegates to List.get, so a position outside 0..size-1 throws instead of returning null.
		return orderItems.get(position);
	}

	@Override
	public int getCount() {
		return orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The bean is fetched before the recycling check because it is needed on both paths.
		MyOrderItemBean bean = getOrderItem(position);
		ViewHolder holder;

		// A null convertView means there is no recycled row to reuse, so the layout is inflated
		// and its views are looked up once here.
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row take its layout params from
			// the parent without being added to it twice.
			convertView = inflater.inflate(R.layout.layout_myorder_item, parent, false);
			holder = new ViewHolder();
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.creditTimeView = (TextView) convertView.findViewById(R.id.tv_credit_time);
			holder.tureMoneyView = (TextView) convertView.findViewById(R.id.tv_ture_money);
			holder.applyMoneyView = (TextView) convertView.findViewById(R.id.tv_apply_money);
			holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
			holder.arrowLayout = (LinearLayout) convertView.findViewById(R.id.ll_arrow);
			// Storing the holder as the tag is what lets a recycled view skip all the findViewById
			// calls in the else branch.
			convertView.setTag(holder);

		} else {
			// Assumes every recycled view came from this adapter, so its tag is always a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.addressView.setText(bean.getAddress());
		holder.creditTimeView.setText(bean.getCredit_time());
		holder.applyMoneyView.setText(bean.getApply_money());
		holder.tureMoneyView.setText(bean.getTure_money());
		holder.shopNameView.setText(bean.getShop_name());
		holder.orderNumView.setText(bean.getOrder_id());
		holder.statusView.setText(bean.getStatus());

		// Orders that still need pictures show the arrow and open the upload screen
		if (1 == bean.getNeed_picture()) {
			holder.arrowImage.setVisibility(View.VISIBLE);
			holder.arrowLayout.setOnClickListener(new UploadClickListener(this, bean));
		} else {
			// The listener is cleared because a recycled row may still hold an upload listener
			// bound to a different order from its earlier use.
			holder.arrowLayout.setOnClickListener(null);
			holder.arrowImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Static, so each holder keeps no reference to the adapter and holds only the child views of
	 * one row.
	 */
	private static class ViewHolder {
		private TextView addressView;
		private TextView creditTimeView;
		private TextView tureMoneyView;
		private TextView applyMoneyView;
		private TextView shopNameView;
		private TextView orderNumView;
		private TextView statusView;
		private ImageView arrowImage;
		private LinearLayout arrowLayout;
	}

}
