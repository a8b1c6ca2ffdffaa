/*
 * Built once per finished upload and unchanged afterwards. It extends neither BaseEvent nor
 * UIBaseEvent, so it carries no context, and message matters only when type is 1.
 */
package com.galvovo.kdhf.module.EventBus;

/**
 * The outcome of one picture's upload: its position in the list, type 1 for a failure (with its
 * message), any other type for success.
 */
public class UploadPicEvent {
    private final int pos;
    private final int type;
    private final String message;

    public UploadPicEvent(int pos, int type, String message) {
        this.pos = pos;
        this.type = type;
        this.message = message;
    }

    public int getPos() {
        return pos;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
