package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldCommands extends BaseHandler {
    /**
     * args[0] is the class and args[1] a ClassSpec describing the field.
     */
    public static Field getField(BridgeContext ctx, List<Object> args) {
        Class<?> clazz = getArg(args, 0, Class.class);
        ClassSpec spec = getArg(args, 1, ClassSpec.class);
        return ctx.getBridge().lookupField(clazz, spec);
    }

    /**
     * A Class with a spec gives the fields matching that spec. Any other object gives the fields of
     * its class, and those of its superclasses too when args[1] is true. A Class without a spec, or
     * a null result from listFields, yields an empty list rather than null.
     */
    public static List<Field> getFields(BridgeContext ctx, List<Object> args) {
        if (args.get(0) instanceof Class) {
            if (args.size() > 1) {
                Class<?> clazz = getArg(args, 0, Class.class);
                ClassSpec spec = getArg(args, 1, ClassSpec.class);

                return ctx.getBridge().lookupFields(clazz, spec);
            }
        } else {
            Object source = getArg(args, 0, Object.class);
            boolean includeSuperclasses = args.size() > 1 ? getArg(args, 1, Boolean.class) : false;

            Field[] fields = ctx.getBridge().listFields(source, includeSuperclasses);
            if (fields != null) {
                // Arrays.asList is fixed-size, so callers cannot add to or remove from this list.
                return Arrays.asList(fields);
            }
        }

        return new ArrayList<Field>();
    }

    /**
     * args[1] picks the lookup: a Class matches by field type, and anything else is read as a
     * ClassSpec. A non-Class args[0] is always searched as an instance by type.
     */
    public static Field findField(BridgeContext ctx, List<Object> args) {
        if (args.get(0) instanceof Class) {
            Class<?> clazz = getArg(args, 0, Class.class);
            if (args.get(1) instanceof Class) {
                Class<?> type = getArg(args, 1, Class.class);

                return ctx.getBridge().lookupField(clazz, type);
            } else {
                ClassSpec spec = getArg(args, 1, ClassSpec.class);

                return ctx.getBridge().lookupField(clazz, spec);
            }
        } else {
            Object source = getArg(args, 0, Object.class);
            Class<?> type = getArg(args, 1, Class.class);

            return ctx.getBridge().lookupFieldOf(source, type);
        }
    }

    public static Field getFieldByName(BridgeContext ctx, List<Object> args) {
        Class<?> clazz = getArg(args, 0, Class.class);
        String name = getArg(args, 1, String.class);
        return ctx.getBridge().lookupFieldByName(clazz, name);
    }

    public static ClassSpec.Builder getFieldCache(BridgeContext ctx) {
        return ctx.getBridge().getBuilder();
    }
}
