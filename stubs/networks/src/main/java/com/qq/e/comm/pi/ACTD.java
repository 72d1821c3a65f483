// Stand-in of the Tencent GDT SDK's class ACTD, for building and testing the SDK.
package com.qq.e.comm.pi;

public class ACTD {
}
