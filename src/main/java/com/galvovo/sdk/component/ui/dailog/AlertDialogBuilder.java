/*
 * Builds an alert dialog from an inflated layout with an optional title, an optional message and
 * up to two buttons. Callers must call create() first, since it inflates the views, hides them all
 * and builds the Dialog that every setter and show() dereference. The setters then record which
 * parts are present and fill in text and listeners. show() applies visibility and backgrounds from
 * those flags before displaying the dialog, and each button listener runs the caller's listener
 * before dismissing.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.kdhf.R;

public class AlertDialogBuilder {

    private Context context;
    Dialog dialog;
    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView msgView;

    private Button negButton;
    private Button posButton;
    private ImageView lineView;

    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    /**
     * Default display from the window service, used in create() to size the dialog to 70% of the
     * display width.
     */
    private Display display;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 应用标题,和内容,以及取消和确定按钮的状态(如果显示,则显示出来)
     */
    private void applyVisibility() {
        // With neither a title nor a message, the title is shown with default text so the dialog
        // still has something to read.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            msgView.setVisibility(View.VISIBLE);
        }
        // With no buttons set, the positive button is shown alone, with default text and a
        // listener that only dismisses the dialog, so the user can still close it.
        if (!hasPositive && !hasNegative) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(new DialogCancelListener(this));
        }
        // Two buttons get the left and right backgrounds with the divider line between them; a
        // single button gets the single background.
        if (hasPositive && hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineView.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!hasPositive && hasNegative) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // 70% of the display width, truncated: a 1080 px display gives 756 px; the height wraps
        // the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));

        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts GONE; only applyVisibility turns parts back on.
        titleView.setVisibility(View.GONE);
        msgView = (TextView) view.findViewById(R.id.txt_msg);
        msgView.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        lineView = (ImageView) view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialogBuilder setPosTextColor(int id) {
        // Takes a colour resource id and resolves it through the context's resources, not a colour
        // value.
        posButton.setTextColor(context.getResources().getColor(id));
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // An empty title falls back to placeholder text; the message and both buttons follow the
        // same rule.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        posButton.setOnClickListener(new DialogPositiveListener(this, listener));
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean isBack) {
        dialog.setCancelable(isBack);
        return this;
    }

    public AlertDialogBuilder setPosBold() {
        posButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new DialogNegativeListener(this, listener));
        return this;
    }

    public void show() {
        // Visibility is only ever switched on, so calling show() again after more setters can add
        // parts but never hides one.
        applyVisibility();
        dialog.show();
    }
}
