/*
 * Shows the user's orders as a paged pull-to-refresh list. Refresh and load-more go through
 * OrderListRefreshListener to loadOrders, and OrderListCallback writes the reply into orderItems
 * and updates page, the adapter and the empty views. page is state shared across those classes.
 * Two ViewStubs are inflated on first need into a no-record view and a no-network view. Tapping
 * either view, or receiving a FragmentRefreshEvent, hides it and restarts the list from page 1.
 */
package com.galvovo.kdhf.module.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.fragment.KDHFBaseFragment;
import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.order.adapter.MyOrderAdapter;
import com.galvovo.kdhf.module.order.bean.GetMyOrderRequestBean;
import com.galvovo.kdhf.module.order.bean.GetMyOrdersResponseBean;
import com.galvovo.kdhf.module.order.bean.MyOrderItemBean;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OrderFragment extends KDHFBaseFragment {
    /**
     * 1-based page counter. Refresh paths reset it to 1, load-more increments it, and
     * OrderListCallback decrements it on failure.
     */
    int page = 1;
    List<MyOrderItemBean> orderItems = new ArrayList<>();
    /**
     * Sent with every request. A reply with fewer items than this turns load-more off in
     * OrderListCallback.
     */
    int pageSize = 10;
    MyOrderAdapter listAdapter;
    GetMyOrdersResponseBean responseBean;
    PullToRefreshListView listView;
    private ViewStub noRecordStub;
    View noRecordView;
    private ViewStub noNetStub;
    View noNetView;

    /**
     * Cached by getInstance and cleared in onDestroyView, so the next getInstance call after the
     * view is destroyed makes a new fragment.
     */
    public static OrderFragment instance;
    private Handler handler = new Handler();
    private TitleView titleView;

    public static OrderFragment getInstance() {
        if (instance == null) {
            instance = new OrderFragment();
        }

        return instance;
    }

    /**
     * One callback serves every request. It reads page when the reply arrives, not when the
     * request was sent.
     */
    HttpCallback responseCallback = new OrderListCallback(this);

    /**
     * Posts the given page number and pageSize to the URL configured under "hfdOrderGetOrderList",
     * tagging the request with this fragment.
     */
    final void loadOrders(int page) {

        GetMyOrderRequestBean requestBody = new GetMyOrderRequestBean();
        requestBody.setPage(page);
        requestBody.setPageSize(pageSize);
        requestBody.setRequestTag(this);

        String url = KDHFApplication.getAppConfig().getUrl("hfdOrderGetOrderList");
        KDHFApplication.getNetManager().postRequest(url, requestBody, responseCallback);
    }



    /**
     * A ViewStub can be inflated only once. The first call inflates it and attaches the retry
     * handler; later calls just make the same view visible again.
     */
    final void showNoRecordView() {
        if (noRecordView == null) {
            noRecordView = noRecordStub.inflate();
            noRecordView.setOnClickListener(new NoRecordClickListener(this));
        } else {
            noRecordView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as showNoRecordView: inflate and wire the handler on first use, then only
     * toggle visibility afterwards.
     */
    final void showNoNetView() {
        if (noNetView == null) {
            noNetView = noNetStub.inflate();
            noNetView.setOnClickListener(new NoNetClickListener(this));
        } else {
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    public void bindListeners() {
        listView.setOnPullToRefreshListener(new OrderListRefreshListener(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDetach. This runs again each time the view is
        // made again while attached, so it registers only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the view is returned from this method for the framework to
        // attach.
        View view = inflater.inflate(R.layout.fragment_order, null);
        this.listView = (PullToRefreshListView)view.findViewById(R.id.prlv_my_order);
        this.listAdapter = new MyOrderAdapter(this.orderItems, this.getActivity());
        this.listView.setAdapter(this.listAdapter);
        this.noRecordStub = (ViewStub)view.findViewById(R.id.in_norecord);
        this.noNetStub = (ViewStub)view.findViewById(R.id.in_nonet);
        this.titleView = (TitleView) view.findViewById(R.id.title);
        this.titleView.setTitle("我的订单");

        this.titleView.setLeftImageButton(R.mipmap.icon_back);
        // Listeners are bound before the refresh below so the refresh reaches
        // OrderListRefreshListener.
        this.bindListeners();
        // Starts a refresh each time the view is built, so every new view loads the list again.
        this.listView.startRefresh(true, true, 500L);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached singleton here, at view teardown, while the EventBus registration is
        // only removed in onDetach.
        instance = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides whichever empty views have been inflated, resets to page 1 and starts a refresh, just
     * as tapping either empty view does.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (this.noRecordView != null) {
            this.noRecordView.setVisibility(View.GONE);
        }

        if (this.noNetView != null) {
            this.noNetView.setVisibility(View.GONE);
        }

        this.page = 1;
        this.listView.startRefresh(true, true, 500L);
    }
}
