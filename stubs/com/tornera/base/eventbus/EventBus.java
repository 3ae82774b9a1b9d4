package com.tornera.base.eventbus;

/**
 * Stand-in for the maker's event bus: hands every call on to de.greenrobot:eventbus, which
 * delivers to the subscribers' onEvent* methods (onEventMainThread on the main thread).
 */
public class EventBus {
    private static final EventBus sDefault = new EventBus();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
