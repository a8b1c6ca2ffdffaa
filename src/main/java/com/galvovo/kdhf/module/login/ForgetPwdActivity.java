/*
 * Drives the reset-password screen: it shows the phone number passed in the intent, wires the
 * get-code and submit buttons to listeners built with this activity, and watches the SMS content
 * provider. One Handler, created with the activity, is used by updateVerifyButton, which sends it
 * message 1 to start a countdown, and is also given to the SmsObserver registered in
 * handleArguments. onDestroy unregisters that observer.
 */
package com.galvovo.kdhf.module.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.util.SmsObserver;
import com.galvovo.kdhf.view.ui.TitleView;

/**
 * 重置密码
 */
public class ForgetPwdActivity extends BaseActivity {

    private TitleView titleView;
    EditText verificationInput;
    TextView verifyButton;
    private TextView submitButton;
    private TextView phoneNumberText;

    /**
     * Holds the intent's phone number, trimmed when non-empty.
     */
    String username;

    /**
     * Set to 60 by updateVerifyButton on every call.
     */
    int countdown;
    SmsObserver smsObserver;

    private String title;

    // 验证码短信Uri
    private Uri smsUri = Uri.parse("content://sms/");

    @Override
    public void initView() {

        titleView.setLeftClickListener(new ForgetPwdBackListener(this));

    }

    @Override
    public void initListener() {

    }

    /**
     * Field initializers run at construction, so these listeners exist before setClickListeners
     * attaches them.
     */
    private View.OnClickListener verifyClickListener = new ForgetPwdSendCodeListener(this);
    private View.OnClickListener submitClickListener = new ForgetPwdVerifyListener(this);

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bindViews finds views, and loadIntentData
        // writes to views that bindViews assigned.
        setContentView(R.layout.activity_ucenter_forgetpwd);
        bindViews();
        loadIntentData();
        setClickListeners();
        registerSmsObserver();

    }


    Handler handler = new ForgetPwdCountdownHandler(this);

    /**
     * 更新获取验证码按钮
     */
    void updateVerifyButton(boolean isCountdown) {
        // Reset before either branch so any new countdown restarts at 60.
        countdown = 60;
        if (isCountdown) {
            handler.sendEmptyMessage(1);

            verifyButton.setTextColor(getResources().getColor(R.color.global_label_color));
            verifyButton.setEnabled(false);
        } else {
            verifyButton.setText("获取验证码");
            verifyButton.setTextColor(getResources().getColor(R.color.theme_color));
            verifyButton.setEnabled(true);

        }
    }

    private void bindViews() {
        verificationInput = (EditText) findViewById(R.id.et_verification);
        verifyButton = (TextView) findViewById(R.id.tv_verification);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        phoneNumberText = (TextView) findViewById(R.id.tv_phone_number);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("找回登录密码");
        titleView.setLeftImageButton(R.mipmap.icon_back);
        titleView.setLeftTextButton("返回");
    }

    /**
     * 加载Intent数据 Intent内容(phoneNumber)
     */
    private void loadIntentData() {
        username = getIntent().getStringExtra("username");
        phoneNumberText.setText(username);
        title = getIntent().getStringExtra("title");
        // An empty number only shows a toast; the activity stays open and the verify button is
        // left as the layout defines it.
        if (StringUtils.isEmpty(username)) {
            showToast("手机号码获取失败，请重试");
        } else {
            username = username.trim();
            updateVerifyButton(false);
        }

        // A non-empty title extra replaces the default title that bindViews set.
        if (StringUtils.isEmpty(title)) {
            titleView.setTitle("找回登录密码");
        } else {
            titleView.setTitle(title);
        }
    }

    private void registerSmsObserver() {

        smsObserver = new SmsObserver(handler);

        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    private void setClickListeners() {
        verifyButton.setOnClickListener(verifyClickListener);
        submitButton.setOnClickListener(submitClickListener);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册短信观察者
        getContentResolver().unregisterContentObserver(smsObserver);

    }
}
