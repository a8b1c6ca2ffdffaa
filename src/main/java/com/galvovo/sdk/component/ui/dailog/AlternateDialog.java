/*
 * A Dialog built from a fixed layout. The constructor finds the icon, title, content and two
 * buttons, and makes itself the click handler for both buttons. The setters change texts and
 * visibility, and onClick sends each button's click to the listener set for it.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.kdhf.R;

/**
 * Confirm dialog: an optional icon, title, content, an OK button and a cancel button. The OK
 * button calls the positive listener, the cancel button the negative one.
 */
public class AlternateDialog extends Dialog implements View.OnClickListener {

    /**
     * Type that shows the icon given to setIconRes.
     */
    public static final int CUSTOM_ICON_TYPE = 4;

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public AlternateDialog(Context context) {
        // Type 0 is not CUSTOM_ICON_TYPE, so this dialog starts with the icon hidden.
        this(context, 0);
    }

    public AlternateDialog(Context context, int type) {
        // setContentView must run before the findViewById calls, which find nothing until a layout
        // is set.
        super(context, R.style.alert_dialog);
        setContentView(R.layout.layout_alternate_dialog);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.txt_title);
        contentView = (TextView) findViewById(R.id.txt_msg);
        okButton = (Button) findViewById(R.id.btn_pos);
        cancelButton = (Button) findViewById(R.id.btn_neg);
        // Only CUSTOM_ICON_TYPE shows the icon. Any other type, 0 included, hides it with GONE so
        // it takes no space.
        iconView.setVisibility(type == CUSTOM_ICON_TYPE ? View.VISIBLE : View.GONE);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Only changes the image. With a type other than CUSTOM_ICON_TYPE the icon stays hidden.
     */
    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Hiding the OK button leaves the cancel button as the only way to reach a listener.
     */
    public void setOkButtonVisible(boolean visible) {
        okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /**
     * Listeners can be set at any time before a click, since onClick reads them only when it runs.
     */
    public void setPositiveListener(OnButtonClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnButtonClickListener listener) {
        negativeListener = listener;
    }

    /**
     * Any click that is not from okButton goes to negativeListener; only the two buttons register
     * this handler, so that means cancelButton. Nothing here dismisses the dialog, so closing it
     * is left to the listener.
     */
    @Override
    public void onClick(View v) {
        (v == okButton ? positiveListener : negativeListener).onClick(this);
    }

    /**
     * Receives the clicked dialog, so the handler can dismiss it or change its views.
     */
    public interface OnButtonClickListener {
        void onClick(AlternateDialog dialog);
    }
}
