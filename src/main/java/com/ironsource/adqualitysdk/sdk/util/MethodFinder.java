package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {
    /**
     * Returns the first match in collection order, or null when nothing matches.
     */
    public final Method findMethod(Class cls, MethodSpec methodSpec) {
        List<Method> methods = new ArrayList<>();
        collectMethods(cls, methodSpec, methods);
        if (!methods.isEmpty()) {
            return methods.get(0);
        }
        return null;
    }

    public final List<Method> findMethods(Class cls, MethodSpec methodSpec) {
        List<Method> methods = new ArrayList<>();
        collectMethods(cls, methodSpec, methods);
        return methods;
    }

    /**
     * A fresh matcher per search means the skip count restarts on every call.
     */
    private void collectMethods(Class cls, MethodSpec methodSpec, List<Method> found) {
        MethodMatcher methodMatcher = new MethodMatcher();
        methodMatcher.setCriteria(methodSpec);
        collectMatches(cls, methodMatcher, found);
    }

    private void collectMatches(Class cls, MethodMatcher methodMatcher, List<Method> found) {
        List<Method> candidates;
        AbstractCallHandler criteria = methodMatcher.getCriteria();
        // With no criteria or includeSuperclasses unset, only methods declared on cls itself are
        // searched. Otherwise depth limits how many superclasses are added.
        if (criteria == null || !criteria.includesSuperclasses()) {
            candidates = Arrays.asList(cls.getDeclaredMethods());
        } else {
            candidates = getHierarchyMethods(cls, criteria.includesSuperclasses(), criteria.getDepth());
        }
        for (Method method : candidates) {
            if (methodMatcher.matches(method)) {
                found.add(method);
            }
        }
    }

    /**
     * A null class yields an empty list. With depth 0 no superclass is added. A negative depth
     * never equals the level, so the walk goes to the root.
     */
    private static List<Method> getHierarchyMethods(Class cls, boolean includeSuperclasses, int depth) {
        Method[] methods = new Method[0];
        if (cls != null) {
            methods = ReflectionUtils.merge(cls.getDeclaredMethods(), cls.getMethods());
            if (includeSuperclasses) {
                int level = 0;
                for (Class superclass = cls.getSuperclass(); superclass != null && level != depth; superclass = superclass.getSuperclass()) {
                    methods = ReflectionUtils.merge(ReflectionUtils.merge(methods, superclass.getDeclaredMethods()), superclass.getMethods());
                    level++;
                }
            }
        }
        return Arrays.asList(methods);
    }

    final class MethodMatcher {
        private MethodSpec criteria;
        private int remaining;

        private MethodMatcher() {
        }

        public final void setCriteria(MethodSpec methodSpec) {
            this.criteria = methodSpec;
            // The first skipCount methods that pass every other test are rejected. With a skip count
            // of 2, the third match onward is accepted.
            this.remaining = this.criteria.getSkipCount();
        }

        public final MethodSpec getCriteria() {
            return this.criteria;
        }

        public final boolean matches(Method method) {
            // Every required modifier must be present, no excluded modifier may be present, and the
            // return type must not be one of the excluded return types.
            if (this.criteria == null || (method.getModifiers() & this.criteria.getRequiredModifiers()) != this.criteria.getRequiredModifiers() || (method.getModifiers() & this.criteria.getExcludedModifiers()) != 0 || this.criteria.getExcludedReturnTypes().contains(method.getReturnType()) || !validateParameterTypes(method) || !validateReturnType(method)) {
                return false;
            }
            int i = this.remaining;
            if (i == 0) {
                return true;
            }
            this.remaining = i - 1;
            return false;
        }

        private boolean validateParameterTypes(Method method) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            // A parameter count of -1 accepts any count.
            if (this.criteria.getParameterCount() != -1 && this.criteria.getParameterCount() != parameterTypes.length) {
                return false;
            }
            // When present, this list must equal the parameter types exactly, in the same order.
            List<Class> expectedTypes = this.criteria.getParameterTypes();
            if (expectedTypes == null) {
                return true;
            }
            if (expectedTypes.size() != parameterTypes.length) {
                return false;
            }
            for (int i = 0; i < expectedTypes.size(); i++) {
                if (!expectedTypes.get(i).equals(parameterTypes[i])) {
                    return false;
                }
            }
            return true;
        }

        private boolean validateReturnType(Method method) {
            if (this.criteria.getReturnType() == null) {
                return true;
            }
            // With exactReturnType set, the return type must match exactly. Otherwise any subtype
            // of the given return type is accepted.
            if (this.criteria.isExactReturnType()) {
                return method.getReturnType().equals(this.criteria.getReturnType());
            }
            return this.criteria.getReturnType().isAssignableFrom(method.getReturnType());
        }
    }
}
