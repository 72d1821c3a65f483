/*
 * Resolves methods and constructors at run time from a name and a list of argument values, so
 * callers can invoke members without knowing their exact signatures. The public find methods walk
 * a class and then its superclasses, and give each level's declared methods to pick. pick keeps
 * the candidates whose arity and argument kinds pass fits, and chooses the one that wideningCost
 * scores lowest. invokeMethod and construct then call the chosen member with that same list as its
 * arguments. Loading classes, checking class lists and merging arrays are smaller helpers beside
 * them.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain reflection: finds methods and constructors that fit a script's argument list.
 */
public final class ReflectionUtils {

    /**
     * These are the numeric primitives in widening order. An argument may go to a parameter of the
     * same or a higher index, and the difference between the indexes is its widening cost. For
     * example, an Integer (index 2) passed to a double parameter (index 5) costs 3.
     */
    private static final List<Class<?>> NUMERIC = java.util.Arrays.<Class<?>>asList(
            byte.class, short.class, int.class, long.class, float.class, double.class);

    private ReflectionUtils() {
    }

    /**
     * Finds a method of the object's class (or, for a Class, one of its own static methods) whose
     * name and parameters fit the arguments.
     */
    public static Method findMethod(Object target, String name, List<Object> args) {
        // The object's own class is searched first. Only when nothing fits there, and the target
        // is itself a Class, are that class's methods searched; this is how static methods of a
        // Class target are reached.
        Method method = findMethod(target.getClass(), name, args);
        if (method == null && target instanceof Class) {
            method = findMethod((Class) target, name, args);
        }
        return method;
    }

    /**
     * Finds a method of the class or its superclasses whose name and parameters fit the arguments.
     */
    public static Method findMethod(Class cls, String name, List<Object> args) {
        // Each level is searched on its own and the first level with a fit wins. So a subclass
        // method is chosen over a superclass one even when the superclass method needs less
        // widening.
        for (Class type = cls; type != null; type = type.getSuperclass()) {
            Method method = pick(type.getDeclaredMethods(), name, args);
            if (method != null) {
                return method;
            }
        }
        // This runs only when no declared level matched. The public methods also include methods
        // inherited from interfaces, which the superclass walk never sees.
        return pick(cls.getMethods(), name, args);
    }

    /**
     * Finds a method of the object's class (or, for a Class, of the class itself) by its name and
     * exact parameter types.
     */
    public static Method findMethodWithTypes(Object target, String name, List<Class> types) {
        // Unlike findMethod, this matches the exact declared parameter types, as getDeclaredMethod
        // requires. It does no widening and no instance checks against values.
        Class[] parameterTypes = types.toArray(new Class[0]);
        List<Class> owners = new ArrayList<>();
        owners.add(target.getClass());
        // For a Class target, the class itself is tried after the target's own class, that is,
        // after java.lang.Class.
        if (target instanceof Class) {
            owners.add((Class) target);
        }
        for (Class owner : owners) {
            for (Class type = owner; type != null; type = type.getSuperclass()) {
                try {
                    // getDeclaredMethod throws when the method is absent instead of returning
                    // null. A miss at this level is caught and the loop moves on to the
                    // superclass.
                    Method method = type.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException e) {
                    // not declared here: look in the superclass
                }
            }
            try {
                // getMethod also finds public methods declared by interfaces, which are not on the
                // superclass chain.
                return owner.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                // not found on this owner
            }
        }
        return null;
    }

    /**
     * Calls the method of the object that fits the name and arguments. Returns null when there is
     * no such method.
     */
    public static Object invokeMethod(Object target, String name, List args) {
        Method method = findMethod(target, name, args);
        if (method == null) {
            return null;
        }
        try {
            // The same list both chose the method and is passed here, so the values already fit
            // the parameters by widening that invoke performs itself. For a static method, invoke
            // ignores target.
            return method.invoke(target, args.toArray());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // The failure thrown inside the called method is unwrapped, so the RuntimeException
            // carries the original cause and not the reflection wrapper.
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * Creates an instance with the constructor whose parameters fit the arguments.
     */
    public static Object construct(Class cls, List<Object> args) throws Exception {
        // Unlike pick, this uses the first declared constructor that fits, not the one with the
        // least widening. Declared constructors include non-public ones, which are made accessible
        // below.
        for (Constructor constructor : cls.getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args.toArray());
            }
        }
        // The message holds the class name and the argument values, for example Foo.<init>[1, a].
        throw new NoSuchMethodException(cls.getName() + ".<init>" + args);
    }

    /**
     * Creates an instance with the constructor of the given parameter types.
     */
    public static Object constructWithTypes(Class cls, List<Object> args, Class<?>[] types) throws Exception {
        // getDeclaredConstructor throws NoSuchMethodException when types match no constructor.
        // args are not checked against types first, so a mismatch surfaces from newInstance.
        Constructor constructor = cls.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args.toArray());
    }

    /**
     * Loads a class by name, initialized or not.
     */
    public static Class loadClass(String name, boolean initialize) {
        try {
            // This uses this class's loader. A missing class gives null instead of an exception,
            // and with initialize false the class is loaded without running its static
            // initializers.
            return Class.forName(name, initialize, ReflectionUtils.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Tells whether the class is among the named ones; with no list every class is.
     */
    public static boolean isListed(Class cls, List<String> names) {
        // A null list means no restriction, while an empty list admits no class. Matching uses the
        // name from getName, for example Outer$Inner for a nested class.
        return names == null || names.contains(cls.getName());
    }

    /**
     * Both arrays in one, without repeating a method the first already holds.
     */
    public static Method[] merge(Method[] first, Method[] second) {
        // Duplicates are found with Method.equals, which compares the declaring class, name,
        // parameter types and return type. The order is all of first, then the new entries of
        // second.
        List<Method> all = new ArrayList<>(java.util.Arrays.asList(first));
        for (Method method : second) {
            if (!all.contains(method)) {
                all.add(method);
            }
        }
        return all.toArray(new Method[0]);
    }

    /**
     * Both arrays in one, without repeating a field the first already holds.
     */
    public static Field[] concat(Field[] first, Field[] second) {
        // Field.equals compares the declaring class, name and type, so the same field reached
        // twice is kept once.
        List<Field> all = new ArrayList<>(java.util.Arrays.asList(first));
        for (Field field : second) {
            if (!all.contains(field)) {
                all.add(field);
            }
        }
        return all.toArray(new Field[0]);
    }

    /** Of the methods the arguments fit, the one they fit with the least widening. */
    private static Method pick(Method[] methods, String name, List<Object> args) {
        Method found = null;
        int foundCost = Integer.MAX_VALUE;
        for (Method method : methods) {
            if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                int cost = wideningCost(method.getParameterTypes(), args);
                // Only a strictly lower cost replaces the current choice, so on a tie the method
                // earlier in the array stays. foundCost starts at the maximum, so the first
                // fitting method is always taken.
                if (cost < foundCost) {
                    found = method;
                    foundCost = cost;
                }
            }
        }
        if (found != null) {
            // The choice is made accessible so that private or protected methods can be invoked
            // later.
            found.setAccessible(true);
        }
        return found;
    }

    /**
     * Sums, over the numeric primitive parameters, how many steps up NUMERIC each argument is
     * widened; reference, boolean and char parameters add nothing. It must run after fits, which
     * guarantees equal sizes and a known box. Example: (Integer 1, Float 2f) against (long,
     * double) costs (3-2)+(5-4)=2, and against (int, float) it costs 0, so pick prefers the
     * second.
     */
    private static int wideningCost(Class<?>[] types, List<Object> args) {
        int cost = 0;
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            if (types[i].isPrimitive() && arg != null && NUMERIC.contains(types[i])) {
                // A Character counts as int, as in fitsPrimitive. For example, a Character passed
                // to a long parameter costs 3-2=1.
                cost += NUMERIC.indexOf(types[i]) - NUMERIC.indexOf(arg instanceof Character ? int.class : primitiveOf(arg));
            }
        }
        return cost;
    }

    /**
     * Maps a boxed value to its primitive class. Any other object, such as a String, gives null.
     */
    private static Class<?> primitiveOf(Object arg) {
        return arg instanceof Boolean ? boolean.class : arg instanceof Character ? char.class
                : arg instanceof Byte ? byte.class : arg instanceof Short ? short.class
                : arg instanceof Integer ? int.class : arg instanceof Long ? long.class
                : arg instanceof Float ? float.class : arg instanceof Double ? double.class : null;
    }

    /**
     * Arity must match exactly, so a varargs method fits only when an array is passed in place of
     * the trailing values. null fits any reference parameter but no primitive one.
     */
    private static boolean fits(Class<?>[] types, List<Object> args) {
        if (types.length != args.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class<?> type = types[i];
            if (arg == null) {
                if (type.isPrimitive()) {
                    return false;
                }
            } else if (type.isPrimitive()) {
                if (!fitsPrimitive(type, arg)) {
                    return false;
                }
            } else if (!type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * boolean and char parameters take only their own box. Numeric parameters take any box whose
     * NUMERIC index is not higher: a Short fits long, but a Long does not fit int.
     */
    private static boolean fitsPrimitive(Class<?> type, Object arg) {
        if (type == boolean.class) {
            return arg instanceof Boolean;
        }
        if (type == char.class) {
            return arg instanceof Character;
        }
        // A Character is treated as int, so it fits int, long, float and double but not byte or
        // short. Any object that is not a box gets null and fails.
        Class<?> argType = arg instanceof Character ? int.class : primitiveOf(arg);
        // Method.invoke widens a primitive argument, never narrows it.
        return argType != null && NUMERIC.indexOf(argType) <= NUMERIC.indexOf(type);
    }
}
