/*
 * Login screen for a user whose phone number and label come in the intent. The login button,
 * forgot-password text and other views get listeners holding this activity, which can call back
 * into login to post the credentials, or into requestResetCode to ask for a find-password code for
 * the intent's phone. Both show a progress dialog before posting and leave the reply to a callback
 * built with this activity.
 */
package com.galvovo.kdhf.module.login;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.login.bean.GetFindPwdVerifyRequestBean;
import com.galvovo.kdhf.module.login.bean.LoginRequestBean;
import com.galvovo.kdhf.view.ui.TitleView;

public class LoginActivity extends BaseActivity{
    private TitleView titleView;
    private TextView moreLoginText;
    private TextView loginButton;
    private TextView forgetPwdText;

    private TextView userNameText;
    EditText passwordInput;
    ScrollView scrollView;

    String phone;
    /**
     * Starts as "" but handleArguments replaces it with the intent extra, which may be null.
     */
    String message = "";

    /**
     * Looks up the hfdUserLogin URL from the app config and posts a LoginRequestBean with the
     * given phone number as username.
     */
    final void login(String phoneNumber, String password) {
        DialogUtils.showProgressDialog(this, "请稍候...");

        String loginUrl = KDHFApplication.getAppConfig().getUrl("hfdUserLogin");

        LoginRequestBean loginBean = new LoginRequestBean();
        loginBean.setPassword(password);
        loginBean.setUsername(phoneNumber);
        KDHFApplication.getNetManager().postRequest(loginUrl, loginBean, new LoginCallback(this));
    }

    @Override
    public void initView() {
        // Uses views assigned in bindViews, so handleArguments must have run first.
        titleView.setLeftClickListener(new LoginBackListener(this));

        loginButton.setOnClickListener(new LoginSubmitListener(this));

        forgetPwdText.setOnClickListener(new LoginForgetPwdListener(this));
        moreLoginText.setOnClickListener(new LoginSwitchAccountDialogListener(this));

        // The global layout listener fires after each layout pass of the view tree, not just once.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LoginScrollListener(this));

    }

    @Override
    public void initListener() {
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Extras are read before bindViews because bindViews uses message for the password hint.
        phone = getIntent().getStringExtra("phone");
        message = getIntent().getStringExtra("message");
        bindViews();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.app_name);
        titleView.setLeftImageButton(R.mipmap.icon_back);

        moreLoginText = (TextView) findViewById(R.id.tv_login_more);
        loginButton = (TextView) findViewById(R.id.tv_login);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
        passwordInput = (EditText) findViewById(R.id.et_password);

        scrollView = (ScrollView) findViewById(R.id.scrollview);

        userNameText = (TextView) findViewById(R.id.tv_user_name);
        // The tag extra, not phone, is shown as the user name.
        userNameText.setText(getIntent().getStringExtra("tag"));

        if (!StringUtils.isEmpty(message)) {
            passwordInput.setHint(message);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard that the password field may have opened, using that field's
        // window token.
        mInputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * Sends type find_pwd with the phone from the intent to the hfdUserResetPwdCode URL.
     */
    final void requestResetCode() {
        String resetCodeUrl = KDHFApplication.getAppConfig().getUrl("hfdUserResetPwdCode");
        GetFindPwdVerifyRequestBean bean = new GetFindPwdVerifyRequestBean();
        bean.setPhone(phone);
        bean.setType("find_pwd");
        DialogUtils.showProgressDialog(this, "请稍候...");
        KDHFApplication.getNetManager().postRequest(resetCodeUrl, bean, new LoginForgetPwdCallback(this));
    }

}
