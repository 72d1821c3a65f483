/*
 * Holds a JSON body and a URL until a request is needed. Each call to get() runs
 * ResponseParser.post with them, and LoadTask makes that call on its worker thread.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class JsonResponseSource implements DataLoader.ResponseSource {
    private JSONObject json;
    private String url;

    JsonResponseSource(final JSONObject json, final String url) {
        this.json = json;
        this.url = url;
    }

    @Override
    public final Response get() {
        return ResponseParser.post(this.json, this.url);
    }
}
