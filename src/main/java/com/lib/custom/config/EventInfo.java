package com.lib.custom.config;

/**
 * What travels on the EventBus: a type, and an optional object and number.
 */
public class EventInfo {

    public EventType type;
    public Object    obj;
    public int       arg1;

    public EventInfo(EventType type) {
        this.type = type;
    }

    public EventInfo(EventType type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public EventInfo(EventType type, int arg1) {
        this.type = type;
        this.arg1 = arg1;
    }
}
