// Stand-in of the Tencent GDT SDK's class APPStatus, for building and testing the SDK.
package com.qq.e.comm.managers.status;

public class APPStatus {
    /**
     * A fixed value in this stub, whereas the GDT SDK returns the app id it was initialised with.
     */
    public String getAPPID() {
        return "";
    }
}
