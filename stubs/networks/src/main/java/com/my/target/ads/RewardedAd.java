// Stand-in of the myTarget SDK's class RewardedAd, for building and testing the SDK.
package com.my.target.ads;

public class RewardedAd {
    /**
     * A class in this stub, where myTarget declares an interface.
     */
    public static class RewardedAdListener {
    }
}
