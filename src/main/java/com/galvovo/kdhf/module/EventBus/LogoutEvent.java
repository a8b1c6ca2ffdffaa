/*
 * Carries only the posting context and its application context; no user data travels with it.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;

/**
 * The user logged out: EventController clears the session and returns to MainActivity.
 */
public class LogoutEvent extends BaseEvent {

    public LogoutEvent(Context context) {
        super(context);
    }
}
