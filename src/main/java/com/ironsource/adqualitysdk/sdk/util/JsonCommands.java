package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

public final class JsonCommands extends BaseHandler {
    /**
     * removeReserved defaults to true when args[2] is absent; it drops the reserved key from target.
     * The result is left in target, and the method always returns null.
     */
    public static JSONObject mergeJson(BridgeContext ctx, List<Object> args) {
        JSONObject target = getArg(args, 0, JSONObject.class);
        JSONObject source = getArg(args, 1, JSONObject.class);
        boolean removeReserved = args.size() > 2 ? getArg(args, 2, Boolean.class) : true;
        ctx.getBridge().mergeJson(target, source, removeReserved);
        return null;
    }

    public static JSONObject cloneJson(BridgeContext ctx, List<Object> args) {
        JSONObject json = getArg(args, 0, JSONObject.class);
        // The copy drops the reserved key unless args[1] is false.
        boolean removeReserved = args.size() > 1 ? getArg(args, 1, Boolean.class) : true;
        return ctx.getBridge().copyJson(json, removeReserved);
    }

    public static boolean isJsonEmpty(BridgeContext ctx, List<Object> args) {
        return ctx.getBridge().isJsonEmpty(getArg(args, 0, JSONObject.class));
    }

    public static JSONObject getJsonData(BridgeContext ctx) {
        return ctx.getJson();
    }

    /**
     * Replaces the context's JSON object. Always returns null.
     */
    public static Object storeJson(BridgeContext ctx, List<Object> args) {
        JSONObject json = getArg(args, 0, JSONObject.class);
        ctx.setJson(json);
        return null;
    }
}
