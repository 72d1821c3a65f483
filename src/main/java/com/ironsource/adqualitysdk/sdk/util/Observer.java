/*
 * Defines the callbacks a session calls on its watchers. onEvent carries the event's name with its
 * argument list.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * Watches a network's session ({@link AbstractSessionHandler}): it is told of the session's events,
 * of a refreshed stored value, and when the session starts.
 */
public interface Observer {
    void onEvent(String name, List<Object> args);

    void onRefresh();

    void onPrepare();

    void onStart();
}
