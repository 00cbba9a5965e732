/*
 * Like Subscriber, except each event arrives together with a topic string.
 */
package com.velratia.sunalone.tools.notification;

public interface TopicSubscriber<T> {

    void onEvent(String topic, T event);
}
