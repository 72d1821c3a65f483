// Stand-in of the Tencent GDT SDK's class RewardVideoAD, for building and testing the SDK.
package com.qq.e.ads.rewardvideo;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed 0 and an empty map in this stub, whereas the GDT SDK reports the loaded ad's type and
 * extras.
 */
public class RewardVideoAD {
    public int getRewardAdType() {
        return 0;
    }

    public Map<String, String> getExts() {
        return new HashMap<>();
    }

    public static class ADListenerAdapter {
    }
}
