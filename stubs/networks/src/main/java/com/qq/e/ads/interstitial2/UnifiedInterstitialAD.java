// Stand-in of the Tencent GDT SDK's class UnifiedInterstitialAD, for building and testing the SDK.
package com.qq.e.ads.interstitial2;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    /**
     * Always a new empty map in this stub, whereas the GDT SDK reports the loaded ad's details.
     */
    public Map getExt() {
        return new HashMap<>();
    }
}
