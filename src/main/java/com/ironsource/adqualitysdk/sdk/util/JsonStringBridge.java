/*
 * Static entry points that unpack positional script arguments and forward them to the bridge
 * object from BridgeContext.getBridge(). Each returns the bridge's string, list, int or boolean
 * result unchanged. Where the bridge takes a JSONArray, the List in position 1 is wrapped with new
 * JSONArray first. dispatchStringCall and extractStrings also choose among bridge methods by the
 * runtime type of an argument.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge operations returning strings, string lists and checks on them.
 */
public final class JsonStringBridge extends BaseHandler {

    /**
     * Three forms: [Class, String] reads a class member, [Object, List or JSONArray] follows a
     * path of patterns, and any other [Object, String] reads an instance member.
     */
    public static String dispatchStringCall(BridgeContext bridgeContext, List<Object> args) {
        if (args.get(0) instanceof Class) {
            Class targetClass = getArg(args, 0, Class.class);
            String pattern = getArg(args, 1, String.class);
            return bridgeContext.getBridge().stringFromClassMember(targetClass, pattern);
        }

        Object instance = getArg(args, 0, Object.class);
        if (args.get(1) instanceof List) {
            // A plain script list is wrapped so that both path forms reach the same bridge method.
            JSONArray patterns = new JSONArray(getArg(args, 1, List.class));
            return bridgeContext.getBridge().stringFromObjectPath(instance, patterns);
        } else if (args.get(1) instanceof JSONArray) {
            JSONArray patterns = getArg(args, 1, JSONArray.class);
            return bridgeContext.getBridge().stringFromObjectPath(instance, patterns);
        }

        String pattern = getArg(args, 1, String.class);
        return bridgeContext.getBridge().stringFromObjectMember(instance, pattern);
    }

    public static String transformString(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        return bridgeContext.getBridge().transformText(text);
    }

    public static String combineStrings(BridgeContext bridgeContext, List<Object> args) {
        String base = getArg(args, 0, String.class);
        String segment = getArg(args, 1, String.class);
        return bridgeContext.getBridge().combineText(base, segment);
    }

    public static List<String> splitStrings(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        String delimiter = getArg(args, 1, String.class);
        return bridgeContext.getBridge().splitText(text, delimiter);
    }

    public static int indexOfString(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        String sub = getArg(args, 1, String.class);
        return bridgeContext.getBridge().indexOfText(text, sub);
    }

    public static List<String> listItems(BridgeContext bridgeContext, List<Object> args) {
        Object target = getArg(args, 0, Object.class);
        List<Object> classNames = getArg(args, 1, List.class);
        int depth = getArg(args, 2, Integer.class);
        return bridgeContext.getBridge().collectItems(target, classNames, depth);
    }

    public static List<String> extractStrings(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        // A single String pattern goes to extractWithString. Anything else is read as a List and
        // wrapped as a JSONArray for extractWithArray.
        if (args.get(1) instanceof String) {
            String pattern = getArg(args, 1, String.class);
            return bridgeContext.getBridge().extractWithString(text, pattern);
        }
        JSONArray patterns = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().extractWithArray(text, patterns);
    }

    public static String formatWithJson(BridgeContext bridgeContext, List<Object> args) {
        String separator = getArg(args, 0, String.class);
        // Position 1 is always read as a List and wrapped; unlike dispatchStringCall, no JSONArray
        // form is accepted here.
        JSONArray values = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().formatWithArray(separator, values);
    }

    public static boolean containsJsonValue(BridgeContext bridgeContext, List<Object> args) {
        String text = getArg(args, 0, String.class);
        JSONArray patterns = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().containsValues(text, patterns);
    }

    public static String mergeJson(BridgeContext bridgeContext, List<Object> args) {
        // Position 0 must already be a JSONObject; only the key list in position 1 is converted.
        JSONObject json = getArg(args, 0, JSONObject.class);
        JSONArray keys = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().mergeObject(json, keys);
    }

    public static String applyJsonFilter(BridgeContext bridgeContext, List<Object> args) {
        String format = getArg(args, 0, String.class);
        JSONArray values = new JSONArray(getArg(args, 1, List.class));
        return bridgeContext.getBridge().filterWithArray(format, values);
    }

}
