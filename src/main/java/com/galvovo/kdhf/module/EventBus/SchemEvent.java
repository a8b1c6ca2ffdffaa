/*
 * Pairs the posting context with the link text, which is stored as given and read back through
 * getUrl without parsing.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;

/**
 * An app-scheme link to act on.
 */
public class SchemEvent extends BaseEvent {
    private final String url;

    public SchemEvent(Context context, String url) {
        super(context);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
