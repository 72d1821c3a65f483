// Stand-in of the myTarget SDK's class MyTargetView, for building and testing the SDK.
package com.my.target.ads;

public class MyTargetView {
    public static class AdSize {
    }

    /**
     * A class in this stub, where myTarget declares an interface.
     */
    public static class MyTargetViewListener {
    }
}
