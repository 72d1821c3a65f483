/*
 * Static helpers that script built-ins use to read a call's argument list. They give typed access
 * that converts between number types, a type test, a copy of the tail, and lookup of a named
 * script function through the BridgeContext. An index past the end makes getArg throw, while
 * isArgType returns false.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the script built-ins: the helpers that read their arguments.
 */
public class BaseHandler {

    /**
     * Returns args[index] as the given type. Script numbers come as Integer, Long or Double, so a
     * number is converted to the numeric type asked for.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        Object value = args.get(index);
        // Only a Number that is not already of the asked type is converted, e.g. Double 2.7 asked
        // as Integer becomes 2. A null passes through as null. A wrong non-number, or a number
        // asked as a non-numeric class, reaches type.cast and throws ClassCastException.
        if (value instanceof Number && !type.isInstance(value)) {
            Number number = (Number) value;
            if (type == Integer.class) {
                value = number.intValue();
            } else if (type == Long.class) {
                value = number.longValue();
            } else if (type == Double.class) {
                value = number.doubleValue();
            } else if (type == Float.class) {
                value = number.floatValue();
            } else if (type == Short.class) {
                value = number.shortValue();
            } else if (type == Byte.class) {
                value = number.byteValue();
            }
        }
        return (T) type.cast(value);
    }

    /**
     * Tells whether args has an element at index that is of the given type.
     */
    public static boolean isArgType(List<Object> args, int index, Class<?> type) {
        // A too-large index gives false instead of throwing, but the index must not be negative,
        // since get would throw.
        return index < args.size() && type.isInstance(args.get(index));
    }

    /**
     * Returns a new list of the arguments from index on.
     */
    public static List<Object> argsFrom(List<Object> args, int from) {
        // Always returns a new list, so changing it leaves args untouched; a start at or past the
        // end gives an empty list.
        if (from >= args.size()) {
            return new ArrayList<Object>();
        }
        return new ArrayList<Object>(args.subList(from, args.size()));
    }

    /**
     * Finds the script function of the context's configuration by its name.
     */
    public static Call findCall(BridgeContext ctx, String name) {
        return ctx.findCall(name);
    }

    /**
     * Finds the script function whose name is args[index].
     */
    public static Call getCall(BridgeContext ctx, List<Object> args, int index) {
        // Throws ClassCastException when args[index] is not a String; a null name is passed on to
        // findCall.
        return findCall(ctx, getArg(args, index, String.class));
    }
}
