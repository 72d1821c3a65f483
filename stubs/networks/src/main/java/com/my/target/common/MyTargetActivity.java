// Stand-in of the myTarget SDK's class MyTargetActivity, for building and testing the SDK.
package com.my.target.common;

/**
 * A plain class here, while myTarget's MyTargetActivity is an Android Activity.
 */
public class MyTargetActivity {
    public static class ActivityEngine {
    }
}
