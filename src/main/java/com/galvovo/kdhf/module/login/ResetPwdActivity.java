/*
 * Lets the user choose a new password once the SMS code has been verified. handleArguments builds
 * the views, reads the phone and code from the intent, and wires the title bar and the complete
 * button. A tap on complete reaches submit through ResetPwdSubmitListener. submit checks both
 * fields locally and posts the phone, code and password, and ResetPwdCallback reports the result.
 * initView and initListener do nothing, because all setup lives in handleArguments.
 */
package com.galvovo.kdhf.module.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.login.bean.ResetPwdRequestBean;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

/**
 * 设置新密码页面
 */
public class ResetPwdActivity extends BaseActivity {
    TitleView titleView;
    EditText newPwdEdit;
    EditText newPwdAgainEdit;
    TextView completeView;

    /**
     * Filled from the "phone" and "code" extras that ForgetPwdVerifyCallback puts on the intent,
     * and sent back unchanged with the new password.
     */
    String phone;
    String code;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Created during field initialization, before handleArguments runs, and attached to the
     * complete view in initTitleBar.
     */
    private DebouncedClickListener clickListener = new ResetPwdSubmitListener(this);

    /**
     *  初始化标题Bar
     */
    private void initTitleBar() {
        titleView.setTitle("输入新密码");
        titleView.setLeftClickListener(new ResetPwdBackListener(this));
        titleView.setLeftImageButton(R.mipmap.icon_back);
        titleView.setLeftTextButton("返回");
        completeView.setOnClickListener(clickListener);
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ucenter_resetpwd);
        titleView = (TitleView) findViewById(R.id.layout_title);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        newPwdAgainEdit = (EditText) findViewById(R.id.et_new_pwd_again);
        completeView = (TextView) findViewById(R.id.tv_complete);
        // Both fields mask input as a password and accept at most 16 characters, which is the same
        // upper bound that submit checks.
        newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPwdAgainEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        newPwdAgainEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        this.phone = getIntent().getStringExtra("phone");
        this.code = getIntent().getStringExtra("code");
        // initTitleBar must run after the findViewById calls, because it uses titleView and
        // completeView.
        initTitleBar();
    }

    /**
     * 提交网络请求
     */
    final void submit() {
        String sNewPwdEdit = newPwdEdit.getText().toString().trim();
        String sNewPwdAgainEdit = newPwdAgainEdit.getText().toString().trim();
        // Each field must be 6 to 16 characters after trimming, and the two must match. For
        // example, "abc12" fails the first check, while "abc123" against "abc124" passes both
        // length checks but fails the equality check.
        if (sNewPwdEdit.length() < 6 || sNewPwdEdit.length() > 16) {
            showToast("密码长度错误");
        } else if (sNewPwdAgainEdit.length() < 6 || sNewPwdAgainEdit.length() > 16) {
            showToast("确认密码长度错误");
        } else if (!sNewPwdEdit.equals(sNewPwdAgainEdit)) {
            showToast("两次密码不一致");
        } else {
            DialogUtils.showProgressDialog(this, "请稍候...");
            String url = KDHFApplication.getAppConfig().getUrl("hfdUserResetPassword");
            ResetPwdRequestBean bean = new ResetPwdRequestBean();
            bean.setCode(code);
            bean.setPhone(phone);
            bean.setPassword(sNewPwdAgainEdit);
            KDHFApplication.getNetManager().postRequest(url, bean, new ResetPwdCallback(this));
        }
    }


}
