// Stand-in of the myTarget SDK's class MyTargetVersion, for building and testing the SDK.
package com.my.target.common;

public class MyTargetVersion {
}
