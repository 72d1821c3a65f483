package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

public final class JsonCommands extends BaseHandler {
    /**
     * overwrite defaults to true when args[2] is absent. The result is left in target, and the
     * method always returns null.
     */
    public static JSONObject mergeJson(BridgeContext ctx, List<Object> args) {
        JSONObject target = getArg(args, 0, JSONObject.class);
        JSONObject source = getArg(args, 1, JSONObject.class);
        boolean overwrite = args.size() > 2 ? getArg(args, 2, Boolean.class) : true;
        ctx.getRegistry().mergeJson(target, source, overwrite);
        return null;
    }

    public static JSONObject cloneJson(BridgeContext ctx, List<Object> args) {
        JSONObject json = getArg(args, 0, JSONObject.class);
        // The copy is deep unless args[1] is false.
        boolean deep = args.size() > 1 ? getArg(args, 1, Boolean.class) : true;
        return ctx.getRegistry().copyJson(json, deep);
    }

    public static boolean isJsonEmpty(BridgeContext ctx, List<Object> args) {
        return ctx.getRegistry().isJsonEmpty(getArg(args, 0, JSONObject.class));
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
