/*
 * Turns each of the eight untyped JsonFieldWriter calls into one named hook, casting the target to
 * View and the state to Activity and passing extra on for the calls that take it. Every hook body
 * is empty, so a subclass overrides only the events it handles and the rest are dropped. A target
 * or state of another type fails the cast with ClassCastException before any hook runs, while null
 * passes through.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Forwards {@link JsonFieldWriter} calls to typed methods for a {@link View} and its {@link Activity}.
 * <br>All typed methods do nothing unless overridden.
 */
public class ViewTracker implements JsonFieldWriter {

    @Override
    public void putValue(JSONObject json, Object view, Object activity) {
        // The pairing is fixed here and not by name: putValue goes to onViewLongPressed, just as
        // putString goes to onViewHidden and putList to onViewScrolled.
        onViewLongPressed(json, (View) view, (Activity) activity);
    }

    @Override
    public void putValueWithArg(JSONObject json, Object view, Object extra, Object activity) {
        onViewSwiped(json, (View) view, extra, (Activity) activity);

        return;

    }

    public void onViewShown(JSONObject json, View view, Activity activity) {}

    public void onViewHidden(JSONObject json, View view, Activity activity) {
    }

    public void onViewChanged(JSONObject json, View view, Activity activity) {}

    public void onViewFocused(JSONObject json, View view, Object extra, Activity activity) {}

    @Override
    public void putOptional(JSONObject json, Object view, Object activity) {
        onViewShown(json, (View) view, (Activity) activity);
    }

    @Override
    public void putOptionalWithArg(JSONObject json, Object view, Object extra, Object activity) {
        onViewFocused(json, (View) view, extra, (Activity) activity);
    }

    @Override
    public void putRaw(JSONObject json, Object view, Object activity) {
        onViewChanged(json, (View) view, (Activity) activity);
        return;
    }

    @Override
    public void putList(JSONObject json, Object view, Object activity) {
        onViewScrolled(json, (View) view, (Activity) activity);
    }

    public void onViewScrolled(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void putListWithArg(JSONObject json, Object view, Object extra, Object activity) {
        // extra is passed through unchanged, as in putValueWithArg for onViewSwiped.
        onViewClicked(json, (View) view, extra, (Activity) activity);
    }

    public void onViewClicked(JSONObject json, View view, Object extra, Activity activity) {
    }

    @Override
    public void putString(JSONObject json, Object view, Object activity) {
        onViewHidden(json, (View) view, (Activity) activity);
        return;

    }

    public void onViewSwiped(JSONObject json, View view, Object extra, Activity activity) {}

    public void onViewLongPressed(JSONObject json, View view, Activity activity) {}

}
