// Stand-in of the myTarget SDK's class MyTargetConfig, for building and testing the SDK.
package com.my.target.common;

public class MyTargetConfig {
}
