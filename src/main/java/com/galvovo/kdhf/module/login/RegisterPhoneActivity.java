/*
 * First registration screen, where the user types a phone number and taps next. Views are bound in
 * handleArguments, and initView then attaches a global layout listener to the scroll view plus
 * back and next listeners that hold this activity.
 */
package com.galvovo.kdhf.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.ui.ClearEditText;

// 注册手机号
public class RegisterPhoneActivity extends BaseActivity{
    ClearEditText phoneInput;

    private View customerKeyboard;

    private TextView nextButton;
    private TitleView titleView;
    String phone;
    ScrollView scrollView;

    @Override
    public void initView() {
        // The layout listener runs after layout passes of the whole view tree, not only once.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterPhoneLayoutListener(this));
        titleView.setLeftClickListener(new RegisterPhoneBackListener(this));
        nextButton.setOnClickListener(new RegisterPhoneNextListener(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_phone);
        bindViews();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.app_name);
        titleView.setLeftTextButton("关闭");

        phoneInput = (ClearEditText) findViewById(R.id.et_phone_number);
        nextButton = (TextView) findViewById(R.id.tv_next);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        customerKeyboard = findViewById(R.id.llCustomerKb);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Each resume moves focus to the next button, so the phone field is not the focused view
        // when the screen returns.
        nextButton.requestFocus();
    }
}
