/*
 * Pairs the UserInfoBean of a login with the posting context; both are fixed once built, and the
 * bean is handed out as stored.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;

import com.galvovo.kdhf.module.login.bean.UserInfoBean;

/**
 * Like LoginEvent, without the refresh of the screens.
 */
public class LoginNoRefreshUIEvent extends BaseEvent {
    private final UserInfoBean bean;

    public LoginNoRefreshUIEvent(Context context, UserInfoBean bean) {
        super(context);
        this.bean = bean;
    }

    public UserInfoBean getBean() {
        return bean;
    }
}
