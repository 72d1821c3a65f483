// Stand-in of the Smaato SDK's class SmaatoSdk, for building and testing the SDK.
package com.smaato.sdk.core;

/**
 * Empty here, while the Smaato SDK's SmaatoSdk offers static init.
 */
public class SmaatoSdk {
}
