// Stand-in of the myTarget SDK's class CustomParams, for building and testing the SDK.
package com.my.target.common;

/**
 * Empty here, while myTarget's CustomParams has setters such as setAge.
 */
public class CustomParams {
}
