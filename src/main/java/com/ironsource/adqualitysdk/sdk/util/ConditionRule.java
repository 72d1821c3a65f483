/*
 * Decides whether an accessed value qualifies. An optional TypeMatcher checks the value's runtime
 * class or its field's declared type. An optional named call, found through the bridge context, is
 * then invoked with the accessor prepended to the arguments, and its result must be truthy. Rules
 * are assembled through Builder; a rule with neither part accepts everything.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

public final class ConditionRule {
    private String actionName;
    private TypeMatcher matcher;

    public final boolean evaluate(Accessor accessor, ScopeMap scopeMap, BridgeContext bridgeContext, List<Object> args) {
        if (this.matcher != null && !this.matcher.matches(accessor)) {
            return false;
        }
        if (this.actionName != null) {
            // If no call with this name is found, the rule does not reject and falls through to
            // true.
            Call call = bridgeContext.findCall(this.actionName);
            if (call != null) {
                // A new list is made so the caller's args are left unchanged; the accessor goes in
                // at index 0.
                List<Object> callArgs = new ArrayList(args);
                callArgs.add(0, accessor);
                return call.invoke(scopeMap, bridgeContext, callArgs).isTruthy();
            }
        }
        return true;
    }

    static final class InstanceMatcher extends TypeMatcher {
        InstanceMatcher(Class type) {
            super(type);
        }

        @Override
        final boolean matches(Accessor accessor) {
            // Tests the runtime value; a null value never matches.
            return getType().isInstance(accessor.get());
        }
    }

    static final class ExactTypeMatcher extends TypeMatcher {
        ExactTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(Accessor accessor) {
            // Requires the field's declared type to equal the given type exactly, so a field
            // declared as a subclass fails.
            return getType().equals(accessor.getField().getType());
        }
    }

    static final class AssignableTypeMatcher extends TypeMatcher {
        AssignableTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(Accessor accessor) {
            // Matches when the declared field type is the given type or a subtype; for example,
            // type View matches a field declared as Button.
            return getType().isAssignableFrom(accessor.getField().getType());
        }
    }

    abstract static class TypeMatcher {
        private Class type;

        TypeMatcher(Class type) {
            this.type = type;
        }

        final Class getType() {
            return type;
        }

        abstract boolean matches(Accessor accessor);
    }

    public static final class Builder {
        /**
         * Each type setter replaces the matcher, so the last one wins. build returns this same
         * instance, so builder calls made after build still change the built rule.
         */
        private ConditionRule rule = new ConditionRule();

        public final Builder subclassOf(Class type) {
            this.rule.matcher = new AssignableTypeMatcher(type);
            return this;
        }

        public final Builder exactType(Class type) {
            this.rule.matcher = new ExactTypeMatcher(type);
            return this;
        }

        public final Builder instanceOf(Class type) {
            this.rule.matcher = new InstanceMatcher(type);
            return this;
        }

        public final Builder actionName(String name) {
            this.rule.actionName = name;
            return this;
        }

        public final ConditionRule build() {
            return this.rule;
        }
    }
}
