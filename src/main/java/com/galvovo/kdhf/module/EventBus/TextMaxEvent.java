/*
 * Empty event type with no fields and no superclass beyond Object.
 */
package com.galvovo.kdhf.module.EventBus;

public class TextMaxEvent {
}
