/*
 * Immutable payload for a sticky EventBus post: any data object plus a type and a message string.
 */
package com.centos.base.event;

public class MessageEvent {
    public final Object data;
    public final String type;
    public final String message;

    public MessageEvent(Object data, String type, String message) {
        this.data = data;
        this.type = type;
        this.message = message;
    }
}
