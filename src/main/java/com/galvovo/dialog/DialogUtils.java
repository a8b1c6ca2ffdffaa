/*
 * Static helpers for an Android screen. Some read device, app and display facts; others show at
 * most one confirm dialog and at most one progress dialog at a time. showConfirmDialog first
 * closes any confirm dialog already held in currentDialog, then builds a new AlternateDialog and
 * attaches NegativeClickListener and PositiveClickListener. After running the caller's callback,
 * each listener clears currentDialog only if it still holds that listener's dialog.
 * showProgressDialog replaces the previous progress dialog in the same way. Most getters catch
 * exceptions and return a fallback such as "" or -1.
 */
package com.galvovo.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.res.ResourceIds;
import com.galvovo.sdk.component.ui.dailog.AlternateDialog;
import com.galvovo.sdk.component.ui.dailog.DialogListener;

public class DialogUtils {

  /**
   * Absolute path of the primary external storage directory, as the platform reports it.
   */
  public static String getExternalStoragePath() {
    return Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  /**
   * Width in pixels from the display metrics of the context's resources, so it follows the current
   * orientation.
   */
  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * 获得状态栏的高度
   */
  public static int getStatusBarHeight(Context context) {
    // Stays -1 if any step of the reflective lookup below throws.
    int statusHeight = -1;
    try {
      // Reads the resource id of the platform's internal status_bar_height dimension by
      // reflection, then converts that id to pixels through the context's resources.
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object object = clazz.newInstance();
      int height = Integer.parseInt(clazz.getField("status_bar_height")
          .get(object).toString());
      statusHeight = context.getResources().getDimensionPixelSize(height);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return statusHeight;
  }

  public static String getDeviceModel() {
    // Returned unchanged as "" if reading the model throws.
    String model = "";
    try {
      model = Build.MODEL;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return model;
  }

  public static String getDeviceId(Context context) {
    // Any exception while getting the telephony service or the id leaves the result as "".
    String deviceId = "";
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      deviceId = telephonyManager.getDeviceId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return deviceId;
  }

  public static String getSystemVersion() {
    String systemVersion = "";
    try {
      systemVersion = Build.VERSION.RELEASE;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return systemVersion;
  }

  public static String getProcessName(Context context) {

    // Finds this process's name by matching its own pid against the running app processes, and
    // returns null when no entry matches.
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return null;
  }

  public static String getAppVersionName(Context context){
    // Left as "" when the package manager throws NameNotFoundException for this package.
    String versionName = "";
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * Holds at most one confirm dialog; dismissDialog sets it back to null, and so do both button
   * listeners while it still holds their dialog.
   */
  public static AlternateDialog currentDialog;
  /**
   * 显示确认对话框，resId 不为 0 时带图标
   */
  public static void showConfirmDialog(Context context, int resId, String title, String content,
      String okBt, String cancelBt, DialogListener callback) {

    //严禁叠加
    dismissDialog();
    //生成对话框
    if (resId == 0) {
      // currentDialog is assigned before it is configured, so the listeners attached below compare
      // against this exact instance.
      currentDialog = new AlternateDialog(context);
    } else {
      currentDialog = new AlternateDialog(context, AlternateDialog.CUSTOM_ICON_TYPE);
      currentDialog.setIconRes(resId);
    }
    // setCancelable(false) further down runs after this call, so the dialog is left not
    // cancelable.
    currentDialog.setCancelable(true);
    //确定按钮
    if (okBt == null || "".equals(okBt.trim())) {
      // A null, empty or whitespace-only label hides the OK button; for example "  " trims to ""
      // and hides it. setOkText still receives the raw value.
      currentDialog.setOkButtonVisible(false);
    } else {
      currentDialog.setOkButtonVisible(true);
    }
    currentDialog.setTitleText(title);
    currentDialog.setContentText(content);
    currentDialog.setCancelable(false);
    currentDialog.setOkText(okBt);
    currentDialog.setCancelText(cancelBt);
    // Both listeners share one callback; each runs its own callback method, then dismisses this
    // dialog only if it is still currentDialog.
    currentDialog.setNegativeListener(new NegativeClickListener(callback));
    currentDialog.setPositiveListener(new PositiveClickListener(callback));
    // show comes last, so title, texts, buttons and listeners are all in place before the dialog
    // appears.
    currentDialog.show();
  }

  /**
   * The single progress dialog. dismissProgressDialog sets it to null, and showProgressDialog
   * replaces it.
   */
  private static AlertDialog progressDialog;
  /**
   * When non-null, showProgressDialog puts this view in the loading layout instead of the default
   * progress layout.
   */
  private static View loadingView;

  public static void dismissProgressDialog() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      // Removing the custom view from its container detaches it from its parent, so the next
      // showProgressDialog can add it again; adding a view that still has a parent throws
      // IllegalStateException.
      if (loadingView != null) {
        LinearLayout llContent = (LinearLayout) progressDialog.getWindow().findViewById(ResourceIds.Id.loading_content);
        llContent.removeAllViews();
      }
    }
    // Cleared whether or not the dialog was showing.
    progressDialog = null;
  }

  /**
   * 弹出中间等待框
   */
  public static void showProgressDialog(Activity context, String content) {
    // Closes any previous progress dialog and cancels toasts before a new progress dialog is
    // built.
    dismissProgressDialog();
    ToastUtils.cancel();
    progressDialog = new AlertDialog.Builder(context, ResourceIds.Style.alert_dialog).create();
    progressDialog.setCancelable(false);
    // The dialog is not shown while the activity is finishing, but the window setup below still
    // runs. Content is set after show(), because showing an AlertDialog installs its own content
    // and would replace views set earlier.
    if (!context.isFinishing())
      progressDialog.show();
    Window window = progressDialog.getWindow();
    if (loadingView != null) {
      window.setContentView(ResourceIds.Layout.layout_loading);
      LinearLayout llContent = (LinearLayout) window.findViewById(ResourceIds.Id.loading_content);
      llContent.addView(loadingView);
    } else {
      window.setContentView(ResourceIds.Layout.layout_dialog_progress);
      int sWidth = getScreenWidth(context);
      TextView contentView = (TextView) window.findViewById(ResourceIds.Id.contentView);
      LinearLayout rlLoading = (LinearLayout) window.findViewById(ResourceIds.Id.dialog_view);
      FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
      // Sizes the box from screen width alone. For example, a 1080 px width gives a height of 270
      // and a width of 505, since (int) truncates 505.44.
      rlParams.height = (int) (sWidth * 0.25);
      rlParams.width = (int) (sWidth * 0.468);
      rlLoading.setLayoutParams(rlParams);
      contentView.setText(content);
    }
  }

  /**
   * 关闭对话框
   */
  public static void dismissDialog() {
    // dismiss is called only while the dialog is showing, and the field is cleared in either case.
    if (currentDialog != null && currentDialog.isShowing()){
      currentDialog.dismiss();
    }
    currentDialog = null;
  }

  /**
   * Passes the message straight to ToastUtils.
   */
  public static void showToast(Context mContext, String message) {
    ToastUtils.show(mContext, message);
  }

}
