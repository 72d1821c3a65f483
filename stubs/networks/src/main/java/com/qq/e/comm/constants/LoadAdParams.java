// Stand-in of the Tencent GDT SDK's class LoadAdParams, for building and testing the SDK.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
