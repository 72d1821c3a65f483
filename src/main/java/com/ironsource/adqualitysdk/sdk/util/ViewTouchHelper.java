/*
 * Reflects into the hidden WindowManagerGlobal singleton and reads its mViews list, which holds
 * one root view for each window added in this process.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the root views of the app's windows from the window manager.
 */
public final class ViewTouchHelper {
    private ViewTouchHelper() {
    }

    public static List<View> getViews() {
        List<View> views = new ArrayList<>();
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            Field field = globalClass.getDeclaredField("mViews");
            field.setAccessible(true);
            // The entries are copied into a new list, so callers get a snapshot they can keep and
            // compare after the window manager's own list changes.
            views.addAll((List<View>) field.get(global));
        } catch (Exception e) {
            Logger.error("ViewTouchHelper", "cannot read the window root views", e);
        }
        return views;
    }
}
