package com.galvovo.sdk.component;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 描述：表示项目中所有Activity的基类, 如果存在公共功能方法, 都写在基类中
 * 适用于Fragment+Activity架构
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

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

    /**
     * initData runs first, then initView, then initListener. savedInstanceState is null on the
     * first creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initView();
        initListener();
    }
}
