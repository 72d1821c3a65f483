// Stand-in of the Unity Ads SDK's class UnityServices, for building and testing the SDK.
package com.unity3d.services;

public class UnityServices {
}
