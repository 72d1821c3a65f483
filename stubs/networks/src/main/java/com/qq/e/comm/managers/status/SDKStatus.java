// Stand-in of the Tencent GDT SDK's class SDKStatus, for building and testing the SDK.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * Always "1.0.0" in this stub, whereas the GDT SDK returns its own integrated version.
     */
    public static String getIntegrationSDKVersion() {
        return "1.0.0";
    }
}
