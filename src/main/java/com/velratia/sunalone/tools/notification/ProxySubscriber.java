/*
 * Contract for a wrapper that exposes its proxied subscriber, an int reference strength and an
 * unsubscribe callback.
 */
package com.velratia.sunalone.tools.notification;

public interface ProxySubscriber {
    Object getProxiedSubscriber();

    int getReferenceStrength();

    void proxyUnsubscribed();
}
