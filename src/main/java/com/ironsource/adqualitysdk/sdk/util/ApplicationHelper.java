/*
 * Takes the PackageManager once from the context and reads the install and update times that
 * PackageInfo reports for any package name.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads a package's install and update times; 0 when they can't be read.
 */
public final class ApplicationHelper {
    private final PackageManager packageManager;

    public ApplicationHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public final long getFirstInstallTime(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public final long getLastUpdateTime(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
