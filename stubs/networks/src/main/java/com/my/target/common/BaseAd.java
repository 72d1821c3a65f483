// Stand-in of the myTarget SDK's class BaseAd, for building and testing the SDK.
package com.my.target.common;

/**
 * Empty here, while myTarget's BaseAd offers getCustomParams.
 */
public class BaseAd {
}
