/*
 * Sends GET and POST requests through HttpClient after buildUrl adds device and channel
 * parameters. Every outcome is routed through a Handler, so listeners run on the thread that
 * created the manager, no sooner than 500 ms after the call. Bodies go to handleResponseBody,
 * where the envelope code picks success, failure or the login-expired dialog; transport failures
 * go to dispatchResponse.
 */
package com.galvovo.kdhf.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.HttpClient;
import com.galvovo.network.http.params.RequestParams;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.net.bean.BaseResponseBean;
import com.galvovo.kdhf.util.AppConstants;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.CommonUtil;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

public class RequestManager {
	
	/**
	 * A null context or empty key gives null, and a missing bundle or package gives the default
	 * name. Otherwise the value comes back as text, which is "null" when the key is absent.
	 */
	public static String getMetaData(Context context, String key) {
		String value = "erromarket";// 默认渠道名
		if (context == null || TextUtils.isEmpty(key)) {
			return null;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			if (null != packageManager) {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(
						context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (null != appInfo && null != appInfo.metaData) {
					value = appInfo.metaData.get(key) + "";
					return value;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	HttpClient httpClient;
	Context context;
	Handler handler;

	public RequestManager(Context context) {
		this.context = context;
		// The no-argument Handler binds to the current thread's Looper, so the manager must be
		// built on a looper thread, and every callback is delivered there.
		handler = new Handler();
		httpClient = HttpClient.getInstance(context);
	}	

	/**
	 * 提示登录状态已过期
	 */
	private void showLoginExpiredDialog() {
		// The dialog is shown over the most recently added tracked activity; with none tracked,
		// the expiry goes unshown.
		if(PopupHelper.activityStack==null  ||PopupHelper.activityStack.size() <= 0) {
			return;
		}
		
		new AlertDialogBuilder(PopupHelper.activityStack.get(PopupHelper.activityStack.size() -1))
		.create()
		.setMessage("登录状态已过期,请重新登录")
		.setPosBold()
		.setPositiveButton("确定", new ConfirmClickListener(this))
		.setNegativeButton("取消",new  CancelClickListener(this)).show(); 
	}

	void dispatchResponse(final ErrorInfo result, final HttpCallback lis){
		if(lis != null){
			if(result.getBody()!=null && result.getBody().length()>0){
				try {
					BaseResponseBean bean = DensityUtils.fromJson(result.getBody(), BaseResponseBean.class);
					result.setData(bean.getData());
				} catch (Exception e) {
					// A body that isn't the envelope (e.g. an HTML error page) leaves data unset.
				}
			}
			lis.onFailure(result);
		}
	}

	void handleResponseBody(final String body, final HttpCallback lis){
		if(lis != null){
			try {
				if(body != null){
					BaseResponseBean result = DensityUtils.fromJson(
							body, BaseResponseBean.class);
					String code = result.getCode();
					// This is checked before any other code, so -2 fails the listener first and
					// then opens the dialog.
					if("-2".equals(code)){
						lis.onFailure(new ErrorInfo(Integer.parseInt(result.getCode()), ""));
						showLoginExpiredDialog();
						return;
					}
					// A null code passes the -2 check and throws here, and a non-numeric failure
					// code throws in parseInt; both end in the catch as code 10001. An exception
					// thrown by the listener's onSuccess lands there too.
					if (code.equals("0") || code.equals("1001")) {
						lis.onSuccess(result.getData());}
						else{
							ErrorInfo errorInfo = new ErrorInfo();
							errorInfo.setCode(Integer.parseInt(result.getCode()));
							errorInfo.setMessage(result.getMessage());
							lis.onFailure(errorInfo);
						}
				}else{
					lis.onFailure(new ErrorInfo(20003, ""));
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(lis != null){
					lis.onFailure(new ErrorInfo(10001, e.getMessage()));
				}
			}
		}
	}

	public String buildUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		url = CommonUtil.passThrough(url);
		if (!url.contains("clientType=android&appVersion=")) {
			if (url.contains("?")) {
				url = url + "&";
			} else {
				url = url + "?";
			}
			url += "clientType=android&appVersion="
					+ DialogUtils.getAppVersionName(context) + "&deviceId="
					+ DialogUtils.getDeviceId(context) + "&deviceName="
					+ DialogUtils.getDeviceModel() + "&osVersion="
					+ DialogUtils.getSystemVersion() + "&appMarket="
					+ getMetaData(context, "UMENG_CHANNEL") + "&appCompany="
					+ AppConstants.appCompany;
			// Values are appended unencoded, and every space in the whole URL is stripped,
			// including any in the caller's part.
			url = url.replace(" ", "");
		}
		return url;
	}
	
	/**
	 * Only the HttpClient request is cancelled; tasks the callbacks have already posted to handler
	 * are not removed and still run.
	 */
	public void cancelRequest(Object tag) {
		httpClient.cancel(tag);
	}

	/***
	 * 开始加载图片
	 * @param url
	 * @param imgView
	 */
	public void loadImage(String url, View imgView) {
		httpClient.loadImage(imgView, url);
	}
	
	/**
	 * POST请求
	 * 
	 * @param url
	 * @param params
	 * @param lis
	 */
	public void postRequest(String url, RequestParams params, HttpCallback lis) {
		CallerLog.logWithCaller("onPostRequest url=" + url);
		long sysTime = System.currentTimeMillis();
		String aurl = buildUrl(url);
		// buildUrl returns an empty string only for empty input. The error is still posted rather
		// than called directly, so the listener never runs inside this call.
		if (aurl == null || aurl.trim().length() == 0) {
			if (lis != null) {
				handler.postDelayed(new DelayedConnectionErrorTask(this, lis), sysTime + 500 - System.currentTimeMillis());
			}
		} else {
			httpClient.post(aurl, params, new ResponseCallback(this, lis, sysTime));
		}
	}

	/**
	 * GET请求
	 * 
	 * @param url
	 * @param params
	 * @param lis
	 */
	public void getRequest(String url, RequestParams params, HttpCallback lis) {
		CallerLog.logWithCaller("onGetRequest url=" + url);
		long sysTime = System.currentTimeMillis();
		String aurl = buildUrl(url);
		if (aurl == null || aurl.trim().length() == 0) {
			if (lis != null) {
				handler.postDelayed( new ConnectionErrorTask(this, lis), sysTime + 500 - System.currentTimeMillis());
			}
		} else {
			httpClient.get(aurl, params, new GetResponseCallback(this, lis, sysTime));
		}
	}
}
