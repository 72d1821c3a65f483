/*
 * Resolves reflective Method objects for the script bridge. args[0] is either a Class, searched
 * directly, or an instance, searched through findMethodOf or findMethodsOf. args[1] is the
 * MethodSpec filter.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodCommands extends BaseHandler {
    public static Method getMethod(BridgeContext ctx, List<Object> args) {
        // The spec in args[1] is read before branching so both lookups filter with it.
        MethodSpec spec = getArg(args, 1, MethodSpec.class);
        if (args.get(0) instanceof Class) {
            return ctx.getBridge().findMethod(getArg(args, 0, Class.class), spec);
        } else {
            return ctx.getBridge().findMethodOf(getArg(args, 0, Object.class), spec);
        }
    }

    /**
     * Uses the same dispatch as getMethod but returns every match instead of one.
     */
    public static List<Method> getMethods(BridgeContext ctx, List<Object> args) {
        MethodSpec spec = getArg(args, 1, MethodSpec.class);
        if (args.get(0) instanceof Class) {
            return ctx.getBridge().findMethods(getArg(args, 0, Class.class), spec);
        } else {
            return ctx.getBridge().findMethodsOf(getArg(args, 0, Object.class), spec);
        }
    }

    /**
     * Returns a new method spec builder from the registry.
     */
    public static MethodSpec.Builder getMethodCache(BridgeContext ctx) {
        return ctx.getBridge().getMethodBuilder();
    }
}
