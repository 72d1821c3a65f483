// Stand-in of the myTarget SDK's class Reward, for building and testing the SDK.
package com.my.target.ads;

public class Reward {
    public String type;
}
