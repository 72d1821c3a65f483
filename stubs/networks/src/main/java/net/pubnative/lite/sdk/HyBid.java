// Stand-in of the HyBid (PubNative) SDK's class HyBid, for building and testing the SDK.
package net.pubnative.lite.sdk;

/**
 * Empty here, while HyBid offers static initialize.
 */
public class HyBid {
}
