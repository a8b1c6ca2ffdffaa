/*
 * Base of the context-carrying events. The context-taking constructor fills both contexts, and
 * subclasses may set uiEvent through the protected field.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;

/**
 * An event that EventController handles: the context it was posted from and the application
 * context. An event that carries a UI event is only reposted.
 */
public class BaseEvent {
    private Context context;
    private Context applicationContext;
    protected UIBaseEvent uiEvent;

    /**
     * Leaves both contexts null; only the application context can be filled later.
     */
    public BaseEvent() {
    }

    public BaseEvent(Context context) {
        this.context = context;
        // Requires a non-null context.
        this.applicationContext = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public UIBaseEvent getUiEvent() {
        return uiEvent;
    }
}
