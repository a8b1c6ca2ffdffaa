/*
 * Second step of registration: it takes the phone from the intent and starts the verification-code
 * countdown at once. The user can then enter the code, a password and a name before submitting.
 * The buttons, the agreement checkbox and its text get listeners built with this activity. A
 * Handler made at construction receives the countdown start from updateVerifyButton and is also
 * given to the SmsObserver watching the SMS provider, which onDestroy unregisters.
 */
package com.galvovo.kdhf.module.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.util.SmsObserver;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.ui.ClearEditText;

// 注册
public class RegisterPasswordActivity extends BaseActivity {

    private RelativeLayout verificationLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout nameLayout;

    EditText verificationInput;
    ClearEditText passwordInput;

    ClearEditText nameInput;

    TextView verifyButton;
    TextView submitButton;

    private TitleView titleView;

    String phone;

    /**
     * Reset to 60 by each updateVerifyButton call.
     */
    int countdown;

    SmsObserver smsObserver;


    private CheckBox agreementCheck;
    private TextView agreementText;

    // 验证码短信Uri
    private Uri smsUri = Uri.parse("content://sms/");

    @Override
    public void initView() {
        titleView.setLeftClickListener(new RegisterPasswordBackListener(this));

        // The checkbox listener is told of every checked-state change, and the agreement text gets
        // its own click listener.
        agreementCheck.setOnCheckedChangeListener(new RegisterPasswordAgreementListener(this));
        agreementText.setOnClickListener(new RegisterPasswordProtocolListener(this));

    }

    @Override
    public void initListener() {
    }

    /**
     * Created with the activity, before handleArguments attaches them in setClickListeners.
     */
    private View.OnClickListener verifyClickListener = new RegisterPasswordVerifyListener(this);
    private View.OnClickListener submitClickListener = new RegisterPasswordSubmitListener(this);

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_pwd);
        bindViews();

        // loadIntentData needs verifyButton from bindViews, since it starts the countdown through
        // updateVerifyButton.
        loadIntentData();
        setClickListeners();
        registerSmsObserver();

    }

    Handler handler = new RegisterPasswordCountdownHandler(this);

    /**
     * 更新获取验证码按钮
     */
    void updateVerifyButton(boolean isCountdown) {
        countdown = 60;
        if (isCountdown) {
            handler.sendEmptyMessage(1);//开始倒计时

            verifyButton.setTextColor(getResources().getColor(R.color.global_label_color));
            verifyButton.setEnabled(false);
        } else {
            // After a countdown the button shows a resend label in the theme color and becomes
            // clickable again.
            verifyButton.setText("重新发送");
            verifyButton.setTextColor(getResources().getColor(R.color.theme_color));
            verifyButton.setEnabled(true);

        }
    }

    private void bindViews() {
        verificationLayout = (RelativeLayout) findViewById(R.id.rl_verification);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        nameInput = (ClearEditText) findViewById(R.id.et_name);
        verificationInput = (EditText) findViewById(R.id.et_verification);
        passwordInput = (ClearEditText) findViewById(R.id.et_password);
        verifyButton = (TextView) findViewById(R.id.tv_verification);
        submitButton = (TextView) findViewById(R.id.tv_submit);


        agreementCheck = (CheckBox) findViewById(R.id.ck_agreement);
        agreementText = (TextView) findViewById(R.id.tv_loan_agreement);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.app_name);
        titleView.setLeftImageButton(R.mipmap.icon_back);
        titleView.setLeftTextButton("手机号");


    }

    /**
     * 加载Intent数据 Intent内容(phoneNumber)
     */
    private void loadIntentData() {
        phone = getIntent().getStringExtra("phone");

        // With no phone the activity shows a toast and calls finish. finish does not return early,
        // so handleArguments still goes on to set listeners and register the SMS observer, which
        // onDestroy later unregisters.
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码获取失败，请重试");
            finish();
        } else {
            phone = phone.trim();
            // Starts the countdown and disables the button as soon as a non-empty phone arrives.
            updateVerifyButton(true);
        }
    }

    private void registerSmsObserver() {

        // The observer gets the same handler the countdown uses, so both feed one message queue.
        smsObserver = new SmsObserver(handler);

        // smsUri为读取短信内容的url
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    private void setClickListeners() {
        verifyButton.setOnClickListener(verifyClickListener);
        submitButton.setOnClickListener(submitClickListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);// 反注册短信观察者

    }

}
