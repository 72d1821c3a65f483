package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.util.Config;

/** The example host app: starts the SDK and prints what its listeners get. */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("example: back end " + Config.getBackendUrl());
        Config.getInstance().init(this, "example-app-key", "1.0", ISAdQualityLogLevel.VERBOSE, false,
                new ISAdQualityInitListener() {
                    @Override
                    public void adQualitySdkInitSuccess() {
                        System.out.println("example: init success; configuration ready: " + Config.getInstance().isActive()
                                + "; networks (name: version): " + Config.getInstance().getEventHandler().getBaseData());
                        Config.getInstance().setUserId("example-user");
                    }

                    @Override
                    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                        System.out.println("example: init failed " + error + " " + message);
                    }
                },
                new ISAdQualityAdListener() {
                    @Override
                    public void adDisplayed(String network, ISAdQualityAdType type) {
                        System.out.println("example: ad displayed " + network + " " + type);
                    }

                    @Override
                    public void adClosed(String network, ISAdQualityAdType type) {
                        System.out.println("example: ad closed " + network + " " + type);
                    }
                });
    }
}
