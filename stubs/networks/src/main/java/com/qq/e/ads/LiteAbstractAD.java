// Stand-in of the Tencent GDT SDK's class LiteAbstractAD, for building and testing the SDK.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

public class LiteAbstractAD {
    /**
     * Always a new empty map in this stub, whereas the GDT SDK fills it with details of the loaded
     * ad.
     */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
