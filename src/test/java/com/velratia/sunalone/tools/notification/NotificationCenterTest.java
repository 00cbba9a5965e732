/*
 * Checks that a subscriber registered for String gets only String events, and only until it
 * unsubscribes.
 */
package com.velratia.sunalone.tools.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterTest {

    @Test
    public void anEventReachesItsClassSubscribersUntilTheyUnsubscribe() {
        List<String> got = new ArrayList<>();
        Subscriber<String> subscriber = got::add;
        NotificationCenter center = NotificationCenter.defaultCenter();
        center.subscriber(String.class, subscriber);

        center.publish("first");
        // An Integer is published to show that events reach only the subscribers of their class;
        // got stays at one entry.
        center.publish(1);
        center.unsubscribe(String.class, subscriber);
        center.publish("second");

        assertEquals(List.of("first"), got);
    }
}
