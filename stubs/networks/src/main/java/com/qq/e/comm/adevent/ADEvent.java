// Stand-in of the Tencent GDT SDK's class ADEvent, for building and testing the SDK.
package com.qq.e.comm.adevent;

/**
 * Empty here, while the GDT SDK's ADEvent carries a type through getType.
 */
public class ADEvent {
}
