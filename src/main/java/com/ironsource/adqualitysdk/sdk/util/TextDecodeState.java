/*
 * Static fields, so index and length keep their values between calls and are shared by every
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the working state of WebViewMessageBridge.decodeText.
final class TextDecodeState {
    static final Object lock = new Object();
    static int index;
    static int length;
}
