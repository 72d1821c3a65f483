/*
 * Declares a single no-argument callback that is run through execute() and returns nothing.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Observer of the app's window root views: run when views are added to or removed from the screen.
 */
public interface EventData {
    void execute();
}
