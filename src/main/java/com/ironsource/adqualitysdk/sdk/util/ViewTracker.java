package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Forwards {@link JsonFieldWriter} calls to typed methods for a {@link View} and its {@link Activity}.
 * <br>All typed methods do nothing unless overridden.
 */
public class ViewTracker implements JsonFieldWriter {

    /**
     * Each put method casts its arguments and calls one typed method: putValue to
     * onViewLongPressed, putString to onViewHidden, putOptional to onViewShown, putRaw to
     * onViewChanged, putList to onViewScrolled.
     */
    @Override
    public void putValue(JSONObject objectDispatcher, Object view, Object activity) {
        // A value that is not a View or an Activity throws ClassCastException here, while null
        // passes through.
        onViewLongPressed(objectDispatcher, (View) view, (Activity) activity);
    }

    /**
     * The methods with an extra argument pass it on uncast: putValueWithArg to onViewSwiped,
     * putOptionalWithArg to onViewFocused, putListWithArg to onViewClicked.
     */
    @Override
    public void putValueWithArg(JSONObject objectDispatcher, Object topLevelView, Object arg, Object activity) {
        onViewSwiped(objectDispatcher, (View) topLevelView, arg, (Activity) activity);

        return;

    }

    public void onViewShown(JSONObject values, View hint, Activity state) {}

    public void onViewHidden(JSONObject values, View hint, Activity state) {
    }

    public void onViewChanged(JSONObject diff, View hint, Activity state) {}

    public void onViewFocused(JSONObject diff, View hint, Object localization, Activity state) {}

    @Override
    public void putOptional(JSONObject objectArg, Object view, Object activity) {
        onViewShown(objectArg, (View) view, (Activity) activity);
    }

    @Override
    public void putOptionalWithArg(JSONObject objectArg, Object topLevelView, Object arg, Object construct) {
        onViewFocused(objectArg, (View) topLevelView, arg, (Activity) construct);
    }

    @Override
    public void putRaw(JSONObject objectArg, Object constructMemory, Object constructObject) {
        onViewChanged(objectArg, (View) constructMemory, (Activity) constructObject);
        return;
    }

    @Override
    public void putList(JSONObject json, Object construct, Object model) {
        onViewScrolled(json, (View) construct, (Activity) model);
    }

    public void onViewScrolled(JSONObject construct, View diff, Activity activity) {
    }

    @Override
    public void putListWithArg(JSONObject construct, Object diff, Object constructDiff, Object activity) {
        onViewClicked(construct, (View) diff, constructDiff, (Activity) activity);
    }

    public void onViewClicked(JSONObject argMemory, View hint, Object arg, Activity state) {
    }

    @Override
    public void putString(JSONObject fullAccess, Object argument, Object model) {
        onViewHidden(fullAccess, (View) argument, (Activity) model);
        return;

    }

    public void onViewSwiped(JSONObject fullAccess, View argument, Object object, Activity construct) {}

    public void onViewLongPressed(JSONObject objectBuilder, View object, Activity offset) {}

}
