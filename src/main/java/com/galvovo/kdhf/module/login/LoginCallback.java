/*
 * Handles the login reply. On failure it shows the server message. On success it stores the user
 * parsed from the JSON, announces the login on the EventBus, opens MainActivity and hides the
 * keyboard. saveLogin is static and takes any Activity, so it does not depend on this callback's
 * state.
 */
package com.galvovo.kdhf.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.module.EventBus.LoginEvent;
import com.galvovo.kdhf.module.login.bean.UserInfoBean;
import com.galvovo.kdhf.util.AppConstants;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果回调
 */
class LoginCallback implements HttpCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        DialogUtils.dismissProgressDialog();
        activity.showToast(errorInfo.getMessage());
    }

    /**
     * Saves the user of the response's "item" and posts LoginEvent; registration logs in the
     * same way.
     */
    static void saveLogin(Activity activity, String data) throws JSONException {
        // The response must be a JSON object holding an object under "item"; a missing key or
        // malformed text throws JSONException before anything is saved or posted.
        UserInfoBean userInfoBean = DensityUtils.fromJson(new JSONObject(data).getJSONObject("item").toString(), UserInfoBean.class);
        // 保存用户状态
        AppConstants.saveUserStatus(activity, userInfoBean);
        //发布登录事件
        EventBus.getDefault().post(new LoginEvent(activity.getApplicationContext(), userInfoBean));
    }

    @Override
    public void onSuccess(String data) {
        DialogUtils.dismissProgressDialog();
        try {
            // saveLogin runs first, so a parse error skips navigation entirely and shows a
            // network-error toast instead.
            saveLogin(activity, data);

            Intent homeIntent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the stack and
            // removes the screens above it rather than creating a second one.
            homeIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(homeIntent);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("网络出错,请稍候再试");
        }
    }
}
