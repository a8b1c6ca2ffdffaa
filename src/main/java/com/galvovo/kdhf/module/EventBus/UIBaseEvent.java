package com.galvovo.kdhf.module.EventBus;

/**
 * An event for the screens (MainActivity), not for EventController.
 */
public class UIBaseEvent {
}
