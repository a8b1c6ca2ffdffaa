/*
 * Receives the home index response for HomePageFragment. On success it parses the JSON into the
 * fragment's homeIndex and binds it to the views. On a request failure, or if parsing or binding
 * throws, it shows a toast through MainActivity and then the fragment's no-network view.
 */
package com.galvovo.kdhf.module.home;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.dialog.DensityUtils;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.module.home.bean.HomeIndexResponseBean;

class HomeIndexCallback implements HttpCallback{
    final HomePageFragment fragment;

    HomeIndexCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorInfo error) {
        ((MainActivity) fragment.getActivity()).showToast(error.getMessage());
        fragment.showNoNetView();
    }

    @Override
    public void onSuccess(String response) {
        try {
            // If fromJson throws on the next line, homeIndex stays as this empty bean, so click
            // handlers that check for null still see a non-null object with empty fields.
            fragment.homeIndex = new HomeIndexResponseBean();
            fragment.homeIndex = DensityUtils.fromJson(response, HomeIndexResponseBean.class);
            // An exception thrown inside bindHomeIndex, such as a missing nested object, is caught
            // here as well.
            fragment.bindHomeIndex(fragment.homeIndex);
        } catch (Exception e) {
            e.printStackTrace();
            ((MainActivity) fragment.getActivity()).showToast("网络出错,请稍候再试");
            fragment.showNoNetView();
        }
    }
}
