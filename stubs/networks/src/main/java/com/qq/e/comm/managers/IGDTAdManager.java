// Stand-in of the Tencent GDT SDK's class IGDTAdManager, for building and testing the SDK.
package com.qq.e.comm.managers;

/**
 * Has no members here, unlike the GDT SDK's manager with getAppStatus.
 */
public class IGDTAdManager {
}
