/*
 * An EditText that shows a clear icon in its right compound-drawable slot and empties the text
 * when a touch is released over that icon. Focus changes go to a FocusChangeDispatcher installed
 * on the superclass. It first calls each listener registered through the overridden
 * setOnFocusChangeListener and then shows or hides the icon. A ClearTextWatcher is also registered
 * on the text.
 */
package com.galvovo.sdk.component.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.kdhf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义可以清除文本的EditText,清除按钮图标为icon_edittext_clear
 * <p/>
 * 注意：
 * 1.通过setOnFocusChangeListener方法设置的listener仍有效
 * 2.可通过方法动态设置是否绑定客户软键盘
 *
 */
public class ClearEditText extends EditText{

    /**
     * Null until the first listener is registered; read by FocusChangeDispatcher.
     */
    List<OnFocusChangeListener> focusListeners;

    private Drawable clearIcon;
    /**
     * 是否有焦点
     */
    boolean hasFocus;
    /**
     * 显示清除按钮的偏差量
     */
    private int clearIconOffset = 0;
    /**
     * 是否使用自定义键盘
     */
    private boolean bindToCustomerKb;

    public ClearEditText(Context context) {
        this(context, null);
        initListeners();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initListeners();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon(context);
        initListeners();
    }

    private void initListeners() {
        addTextChangedListener(new ClearTextWatcher(this));
        super.setOnFocusChangeListener(new FocusChangeDispatcher(this));
    }

    private void initClearIcon(Context context) {
        clearIcon = getResources().getDrawable(R.drawable.icon_edittext_clear);
        clearIconOffset = DensityUtils.dp2px(context, 8.0F);
        // The bounds are shifted left by the 8 dp offset, so the icon is drawn that far inside its
        // slot; onTouchEvent shifts its hit area by the same amount.
        clearIcon.setBounds(-clearIconOffset, 0, clearIcon.getIntrinsicWidth() - clearIconOffset, clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        bindToCustomerKb = false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            //TODO 可加入功能键反应
            if (getCompoundDrawables()[2] != null) {

                // The hit area runs from width - offset - totalPaddingRight to width - offset -
                // paddingRight: width 500, offset 16, paddingRight 10 and totalPaddingRight 60
                // give x between 424 and 474.
                boolean touchable = event.getX() > (getWidth() - clearIconOffset - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - clearIconOffset - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // When bindToCustomerKb is true, the event is consumed here and EditText's own touch
        // handling is skipped.
        return bindToCustomerKb?true:super.onTouchEvent(event);
    }

    public void setBindToCustomerKb(boolean isBind){
        bindToCustomerKb = isBind;
    }


    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        if(focusListeners == null){
            focusListeners = new ArrayList<>();
        }
        focusListeners.add(l);
    }

}
