// Stand-in of the Tencent GDT SDK's class RewardVideoADListener, for building and testing the SDK.
package com.qq.e.ads.rewardvideo;

/**
 * A class in this stub, where the GDT SDK declares an interface.
 */
public class RewardVideoADListener {
}
