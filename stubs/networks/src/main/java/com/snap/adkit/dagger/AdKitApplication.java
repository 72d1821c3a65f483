// Stand-in of the Snap AdKit SDK's class AdKitApplication, for building and testing the SDK.
package com.snap.adkit.dagger;

public class AdKitApplication {
}
