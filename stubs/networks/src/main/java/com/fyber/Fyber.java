// Stand-in of the Fyber SDK's class Fyber, for building and testing the SDK.
package com.fyber;

public class Fyber {
}
