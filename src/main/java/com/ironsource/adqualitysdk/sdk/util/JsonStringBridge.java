package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge operations returning strings, string lists and checks on them.
 */
public final class JsonStringBridge extends BaseHandler {

    public static String dispatchStringCall(BridgeContext bridgeContext, List<Object> args) {
        if (args.get(0) instanceof Class) {
            Class targetClass = getArg(args, 0, Class.class);
            String method = getArg(args, 1, String.class);
            return bridgeContext.getBridge().stringFromClassMember(targetClass, method);
        }

        Object instance = getArg(args, 0, Object.class);
        if (args.get(1) instanceof List) {
            JSONArray params = new JSONArray(getArg(args, 1, List.class));
            return bridgeContext.getBridge().stringFromObjectPath(instance, params);
        } else if (args.get(1) instanceof JSONArray) {
            JSONArray params = getArg(args, 1, JSONArray.class);
            return bridgeContext.getBridge().stringFromObjectPath(instance, params);
        }

        String method = getArg(args, 1, String.class);
        return bridgeContext.getBridge().stringFromObjectMember(instance, method);
    }

    public static String transformString(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        return bridgeContext.getBridge().transformText(text);
    }

    public static String combineStrings(BridgeContext bridgeContext, List<Object> args) {
        String input1 = getArg(args, 0, String.class);
        String input2 = getArg(args, 1, String.class);
        return bridgeContext.getBridge().combineText(input1, input2);
    }

    public static List<String> splitStrings(BridgeContext bridgeContext, List<Object> args) {
        String input1 = getArg(args, 0, String.class);
        String input2 = getArg(args, 1, String.class);
        return bridgeContext.getBridge().splitText(input1, input2);
    }

    public static int indexOfString(BridgeContext bridgeContext, List<Object> args) {
        String input1 = getArg(args, 0, String.class);
        String input2 = getArg(args, 1, String.class);
        return bridgeContext.getBridge().indexOfText(input1, input2);
    }

    public static List<String> listItems(BridgeContext bridgeContext, List<Object> args) {
        Object data = getArg(args, 0, Object.class);
        List<Object> indices = getArg(args, 1, List.class);
        int depth = getArg(args, 2, Integer.class);
        return bridgeContext.getBridge().collectItems(data, indices, depth);
    }

    public static List<String> extractStrings(BridgeContext bridgeContext, List<Object> args) {
        String path = getArg(args, 0, String.class);
        if (args.get(1) instanceof String) {
            String headers = getArg(args, 1, String.class);
            return bridgeContext.getBridge().extractWithString(path, headers);
        }
        JSONArray params = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().extractWithArray(path, params);
    }

    public static String formatWithJson(BridgeContext bridgeContext, List<Object> args) {
        String input1 = getArg(args, 0, String.class);
        JSONArray jsonArray = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().formatWithArray(input1, jsonArray);
    }

    public static boolean containsJsonValue(BridgeContext bridgeContext, List<Object> args) {
        String path = getArg(args, 0, String.class);
        JSONArray value = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().containsValues(path, value);
    }

    public static String mergeJson(BridgeContext bridgeContext, List<Object> args) {
        JSONObject object1 = getArg(args, 0, JSONObject.class);
        JSONArray object2 = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().mergeObject(object1, object2);
    }

    public static String applyJsonFilter(BridgeContext bridgeContext, List<Object> args) {
        String input1 = getArg(args, 0, String.class);
        JSONArray item = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().filterWithArray(input1, item);
    }

}
