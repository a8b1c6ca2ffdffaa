/*
 * Empty marker event; EventController answers it by posting RefreshUIEvent(4).
 */
package com.galvovo.kdhf.module.EventBus;

public class StopUpLoadContactEvent extends BaseEvent {
}
