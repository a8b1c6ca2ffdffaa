/*
 * Pairs the UserInfoBean of a login with the posting context; both are fixed once built, and the
 * bean is handed out as stored.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;

import com.galvovo.kdhf.module.login.bean.UserInfoBean;

/**
 * A user logged in: EventController saves the session and refreshes the screens.
 */
public class LoginEvent extends BaseEvent {
    private final UserInfoBean bean;

    public LoginEvent(Context context, UserInfoBean bean) {
        super(context);
        this.bean = bean;
    }

    public UserInfoBean getBean() {
        return bean;
    }
}
