/*
 * Base activity that runs three subclass hooks in a fixed order during onCreate: initData with the
 * saved state, then initView, then initListener. It also lets an optional BackKeyHandler intercept
 * the back key before the default handling.
 */
package com.galvovo.sdk.component;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

/**
 * 描述：表示项目中所有Activity的基类, 如果存在公共功能方法, 都写在基类中
 */
public abstract class BaseActivity extends FragmentActivity {

    BackKeyHandler backKeyHandler;

    /**
     * 初始化数据
     * @param savedInstanceState 保存了之前的状态数据（恢复视图状态）
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化视图的方法. 包括findViewById 与 一些静态视图的参数 设置.
     */
    public abstract void initView();

    /**
     * 设置监听
     * setXxxListener
     */
    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * 监听返回键
     * @param keyCode keyCode代表点击键的键码 , 用if判断 (点击了哪一个按钮)
     *              KeyEvent 包含了具体点击键的事件 (按下还是抬起)
     * @return true 表示拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no handler, the back key takes the default path; otherwise the handler decides,
            // and a false return also falls through to the default.
            if (backKeyHandler == null) return super.onKeyDown(keyCode, event);
            return backKeyHandler.onBackKey() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public interface BackKeyHandler {

        /**
         * Return true to consume the back key press.
         */
        boolean onBackKey();

    }
}
