/*
 * Screen shown after registration. On its first resume it shows an alert saying no channel code is
 * bound, with a choice to skip or bind now. showConfirmDialog builds a centered dialog with an
 * input field and two buttons whose listeners get both this activity and the dialog. The next
 * button and the title's back button get listeners that hold this activity.
 */
package com.galvovo.kdhf.module.login;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

public class RegisterSuccessActivity extends BaseActivity {
    private TitleView titleView;
    TextView nextButton;
    /**
     * Keeps the alert to the first onResume only; returning from another activity resumes again
     * but does not show it a second time.
     */
    private boolean firstResume = true;
    /**
     * Reassigned on every showConfirmDialog call, so these point at the views of the most recent
     * dialog.
     */
    TextView leftButton;
    TextView rightButton;
    EditText exchangeInput;

    private void bindViews(){
        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitle(R.string.app_name);
        titleView.setLeftTextButton("关闭");
        nextButton = (TextView) findViewById(R.id.btn_next);
    }

    final void showConfirmDialog(){
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.exchange_dialog_confirm, null);

        leftButton = (TextView) contentView.findViewById(R.id.btn_left);

        exchangeInput = (EditText) contentView.findViewById(R.id.et_exchange);

        rightButton = (TextView) contentView.findViewById(R.id.btn_right);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 创建自定义样式dialog
        Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the inflated layout show without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        dialog.setContentView(contentView);
        leftButton.setOnClickListener(new RegisterSuccessDialogCancelListener(this,dialog));
        rightButton.setOnClickListener(new RegisterSuccessBindChannelListener(this,dialog));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
    @Override
    public void initView() {
        titleView.setLeftClickListener(new RegisterSuccessHomeListener(this));
        nextButton.setOnClickListener(new RegisterSuccessNoopClickListener(this));

    }

    @Override
    public void initListener() {
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_success);
        bindViews();
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(firstResume){
            firstResume = false;
            // The positive button is labelled to skip binding and the negative one to bind now,
            // each with a listener holding this activity.
            new AlertDialogBuilder(this).create().setCancelable(false).setMessage("您还未绑定渠道代码").setPosBold()
                    .setPositiveButton("先不绑定",new RegisterSuccessEmptyListener(this))
                    .setNegativeButton("马上绑定",new RegisterSuccessBindNowListener(this)).show();
        }
    }
}
