/*
 * Keeps subscribers in a map from event class to list, guarded by the object's lock. publish
 * copies the list under the lock and calls subscribers outside it, so a subscriber may subscribe
 * or unsubscribe during delivery without changing the current round. Matching is by exact class,
 * so a subclass event does not reach its superclass's subscribers.
 */
package com.velratia.sunalone.tools.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: an event published reaches, on the publishing thread, every subscriber of its class.
 */
public class NotificationCenter {
    private static final NotificationCenter DEFAULT = new NotificationCenter();

    private final Map<Class<?>, List<Subscriber<?>>> subscribers = new HashMap<>();

    public static NotificationCenter defaultCenter() {
        return DEFAULT;
    }

    public synchronized <T> void subscriber(Class<T> eventClass, Subscriber<T> subscriber) {
        List<Subscriber<?>> list = subscribers.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(eventClass, list);
        }
        // Registering the same subscriber twice for a class keeps one entry, so it is called once
        // per event.
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized <T> void unsubscribe(Class<T> eventClass, Subscriber<T> subscriber) {
        List<Subscriber<?>> list = subscribers.get(eventClass);
        if (list != null) {
            // An unknown subscriber or class is ignored; an emptied list stays in the map.
            list.remove(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public void publish(Object event) {
        List<Subscriber<?>> list;
        synchronized (this) {
            List<Subscriber<?>> registered = subscribers.get(event.getClass());
            if (registered == null) {
                return;
            }
            // Only the copy is taken under the lock; delivery runs unlocked, so a slow subscriber
            // does not block others from registering.
            list = new ArrayList<>(registered);
        }
        // The unchecked cast relies on subscriber() storing each Subscriber<T> under its Class<T>;
        // an exception from one subscriber stops delivery to the ones after it.
        for (Subscriber<?> subscriber : list) {
            ((Subscriber<Object>) subscriber).onEvent(event);
        }
    }
}
