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
            Class targetClass = argAs(args, 0, Class.class);
            String method = argAs(args, 1, String.class);
            return bridgeContext.getHelper().stringFromClassMember(targetClass, method);
        }

        Object instance = argAs(args, 0, Object.class);
        if (args.get(1) instanceof List) {
            JSONArray params = new JSONArray(argAs(args, 1, List.class));
            return bridgeContext.getHelper().stringFromObjectPath(instance, params);
        } else if (args.get(1) instanceof JSONArray) {
            JSONArray params = argAs(args, 1, JSONArray.class);
            return bridgeContext.getHelper().stringFromObjectPath(instance, params);
        }

        String method = argAs(args, 1, String.class);
        return bridgeContext.getHelper().stringFromObjectMember(instance, method);
    }

    public static String transformString(BridgeContext bridgeContext, List<Object> args) {
        String text = argAs(args, 0, String.class);
        return bridgeContext.getHelper().transformText(text);
    }

    public static String combineStrings(BridgeContext bridgeContext, List<Object> args) {
        String input1 = argAs(args, 0, String.class);
        String input2 = argAs(args, 1, String.class);
        return bridgeContext.getHelper().combineText(input1, input2);
    }

    public static List<String> splitStrings(BridgeContext bridgeContext, List<Object> args) {
        String input1 = argAs(args, 0, String.class);
        String input2 = argAs(args, 1, String.class);
        return bridgeContext.getHelper().splitText(input1, input2);
    }

    public static int indexOfString(BridgeContext bridgeContext, List<Object> args) {
        String input1 = argAs(args, 0, String.class);
        String input2 = argAs(args, 1, String.class);
        return bridgeContext.getHelper().indexOfText(input1, input2);
    }

    public static List<String> listItems(BridgeContext bridgeContext, List<Object> args) {
        Object data = argAs(args, 0, Object.class);
        List<Object> indices = argAs(args, 1, List.class);
        int depth = argAs(args, 2, Integer.class);
        return bridgeContext.getHelper().collectItems(data, indices, depth);
    }

    public static List<String> extractStrings(BridgeContext bridgeContext, List<Object> args) {
        String path = argAs(args, 0, String.class);
        if (args.get(1) instanceof String) {
            String headers = argAs(args, 1, String.class);
            return bridgeContext.getHelper().extractWithString(path, headers);
        }
        JSONArray params = new JSONArray(argAs(args, 1, List.class));
        return bridgeContext.getHelper().extractWithArray(path, params);
    }

    public static String formatWithJson(BridgeContext bridgeContext, List<Object> args) {
        String input1 = argAs(args, 0, String.class);
        JSONArray jsonArray = new JSONArray(argAs(args, 1, List.class));
        return bridgeContext.getHelper().formatWithArray(input1, jsonArray);
    }

    public static boolean containsJsonValue(BridgeContext bridgeContext, List<Object> args) {
        String path = argAs(args, 0, String.class);
        JSONArray value = new JSONArray(argAs(args, 1, List.class));
        return bridgeContext.getHelper().containsValues(path, value);
    }

    public static String mergeJson(BridgeContext bridgeContext, List<Object> args) {
        JSONObject object1 = argAs(args, 0, JSONObject.class);
        JSONArray object2 = new JSONArray(argAs(args, 1, List.class));
        return bridgeContext.getHelper().mergeObject(object1, object2);
    }

    public static String applyJsonFilter(BridgeContext bridgeContext, List<Object> args) {
        String input1 = argAs(args, 0, String.class);
        JSONArray item = new JSONArray(argAs(args, 1, List.class));
        return bridgeContext.getHelper().filterWithArray(input1, item);
    }

}
