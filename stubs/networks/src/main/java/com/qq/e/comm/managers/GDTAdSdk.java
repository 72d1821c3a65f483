// Stand-in of the Tencent GDT SDK's class GDTAdSdk, for building and testing the SDK.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final IGDTAdManager MANAGER = new IGDTAdManager();

    /**
     * Always one member-less manager here, while the GDT SDK's manager offers getAppStatus.
     */
    public static IGDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
