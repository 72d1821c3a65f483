/*
 * Builds the ad views in code, puts the app's own listeners on them, then starts the SDK through
 * Config.init with an init listener and an ad listener. The fields are package-private so that
 * ExampleApp can drive the button, page and player directly.
 */
package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.util.Config;

/** The example host app: shows an ad (a button, a page and a video), starts the SDK and prints what its listeners get. */
public class ExampleActivity extends Activity {
    Button ad;
    WebView page;
    MediaPlayer video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = new Button(this);
        ad.setText("Ad");
        // Returning false leaves the touch unconsumed, so the button still handles it and its
        // click listener can still fire.
        ad.setOnTouchListener((view, event) -> {
            System.out.println("example: app touch");
            return false;
        });
        ad.setOnClickListener(view -> System.out.println("example: app click"));
        page = new WebView(this);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("example: app page loaded " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("example: app opens " + url);
                // Returning true claims every URL, so the WebView never navigates by itself and
                // only this line prints.
                return true;
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.addView(ad);
        layout.addView(page);
        setContentView(layout);
        video = new MediaPlayer();
        // The listener is on the player before init runs, so it is already in place when the SDK
        // starts.
        video.setOnCompletionListener(player -> System.out.println("example: app video completed"));
        // Prints the back-end URL that Config gives before init.
        System.out.println("example: back end " + Config.getBackendUrl());
        // VERBOSE is the log level passed, so the SDK's logging shows in the run's output.
        Config.getInstance().init(this, "example-app-key", "1.0", ISAdQualityLogLevel.VERBOSE, false,
                new ISAdQualityInitListener() {
                    @Override
                    public void adQualitySdkInitSuccess() {
                        // Runs only after init succeeds, so isActive and getBaseData print the
                        // state at that moment, and the user id is set only once init has worked.
                        System.out.println("example: init success; configuration ready: " + Config.getInstance().isActive()
                                + "; networks (name: version): " + Config.getInstance().getEventHandler().getBaseData());
                        Config.getInstance().setUserId("example-user");
                    }

                    @Override
                    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                        // Only prints the error and message; the example makes no second attempt.
                        System.out.println("example: init failed " + error + " " + message);
                    }
                },
                new ISAdQualityAdListener() {
                    @Override
                    public void adDisplayed(String network, ISAdQualityAdType type) {
                        // Prints each ad event the SDK reports, with its network name and ad type.
                        System.out.println("example: ad displayed " + network + " " + type);
                    }

                    @Override
                    public void adClosed(String network, ISAdQualityAdType type) {
                        System.out.println("example: ad closed " + network + " " + type);
                    }
                });
    }
}
