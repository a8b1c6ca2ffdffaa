/*
 * Handles the reply to the order detail request that OrderDetailActivity.initListener sends. Both
 * outcomes dismiss the loading dialog. On success it also dismisses any open popup, parses the
 * "item" object into an OrderDetailBean stored on the activity, and displays it. A network failure
 * or a parse error shows a toast and the retry popup.
 */
package com.galvovo.kdhf.module.order;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.module.order.bean.OrderDetailBean;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import org.json.JSONObject;

class OrderDetailCallback implements HttpCallback {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo error) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showToast(this.activity, error.getMessage());
        this.activity.showError(error, PopupHelper.noConnectStyleTag);
    }

    @Override
    public void onSuccess(String body) {
        DialogUtils.dismissProgressDialog();
        PopupHelper.dismissPopup();

        // A body without an "item" object, or malformed JSON, throws and lands in the catch below,
        // as does any exception raised inside showDetail.
        try {
            JSONObject json = new JSONObject(body);
            String itemJson = json.getJSONObject("item").toString();
            this.activity.orderDetail = DensityUtils.fromJson(itemJson, OrderDetailBean.class);
            this.activity.showDetail(this.activity.orderDetail);
            CallerLog.logWithCaller(itemJson);
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtils.showToast(this.activity, "网络出错,请稍后重试!");
            this.activity.showError(null, PopupHelper.noConnectStyleTag);
        }

    }
}
