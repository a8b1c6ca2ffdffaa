/*
 * Holds the refresh type, fixed at construction; as a UI event it goes to the screens rather than
 * to EventController.
 */
package com.galvovo.kdhf.module.EventBus;

/**
 * Asks MainActivity to refresh: type 0 the selected tab, 1 the home tab.
 */
public class RefreshUIEvent extends UIBaseEvent {
    private final int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
