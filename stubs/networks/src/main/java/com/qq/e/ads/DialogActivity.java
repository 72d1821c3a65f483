// Stand-in of the Tencent GDT SDK's class DialogActivity, for building and testing the SDK.
package com.qq.e.ads;

public class DialogActivity {
}
