package com.galvovo.sdk.component;

import android.support.v4.app.Fragment;

/**
 * 描述：表示项目中所有Fragment的基类. 如果存在公共的功能方法, 都写在基类中.
 */

public abstract class BaseFragment extends Fragment {

}
