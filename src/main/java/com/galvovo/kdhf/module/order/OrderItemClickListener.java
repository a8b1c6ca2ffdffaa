/*
 * Opens OrderDetailActivity for a tapped order, passing its order_id as the "orderId" extra that
 * the detail screen reads. Position 0 is ignored and other positions are shifted down by one, so
 * row 1 maps to adapter item 0.
 */
package com.galvovo.kdhf.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvovo.kdhf.module.order.bean.MyOrderItemBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderFragment fragment;

    OrderItemClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position > 0) {
            MyOrderItemBean order = this.fragment.listAdapter.getOrderItem(position - 1);
            Intent intent = new Intent(this.fragment.getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", order.getOrder_id());
            this.fragment.startActivity(intent);
        }

    }
}
