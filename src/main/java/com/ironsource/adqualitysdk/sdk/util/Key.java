/*
 * Holds the field names that the classes of this package use to read or write those bridge events.
 * The private constructor stops instances from being made. LOAD_VALUE is the plain key "value",
 * not "loadValue".
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Keys of the JSON events that a WebView's bridge session reports.
 */
final class Key {
    static final String REFERRER = "referrer";
    static final String CURRENT_URL = "currentUrl";
    static final String SOURCE = "source";
    static final String ORIGINAL_URL = "originalUrl";
    static final String IS_MAIN_FRAME = "isMainFrame";
    static final String LOAD_VALUE = "value";
    static final String EVENT_NAME = "eventName";
    static final String LOAD_EVENT = "load";
    static final String LOAD_DATA = "loadData";
    static final String IS_VIEW_IN_WINDOW = "isViewInWindow";

    private Key() {
    }
}
