/*
 * Relays ad-displayed and ad-closed callbacks to the ad listener currently held by the owning init
 * task's config, and drops the callback when no listener is set.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class AdListenerForwarder implements ISAdQualityAdListener {
    /**
     * The config is read again on every callback, so a listener set or replaced after construction
     * is still reached.
     */
    private SdkInitTask owner;

    AdListenerForwarder(SdkInitTask outer) {
        owner = outer;
    }

    @Override
    public final void adDisplayed(String adNetwork, ISAdQualityAdType adType) {
        if (Config.getAdListener(owner.config) != null) {
            Config.getAdListener(owner.config).adDisplayed(adNetwork, adType);
        }
    }

    @Override
    public final void adClosed(String adNetwork, ISAdQualityAdType adType) {
        if (Config.getAdListener(owner.config) != null) {
            Config.getAdListener(owner.config).adClosed(adNetwork, adType);
        }
    }
}
