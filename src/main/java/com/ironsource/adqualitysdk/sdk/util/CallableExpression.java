/*
 * Represents a call-like node in the expression tree. It keeps an interned name and a fixed array
 * of argument nodes, evaluates those arguments against a scope and context through resolveArgs,
 * and leaves the text form to subclasses through format. Equality and hashing cover the exact
 * runtime class, the name and the argument array, and ignore the token given to the super
 * constructor.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CallableExpression extends HandlerChain {
    private String name;
    private HandlerChain[] args;

    public CallableExpression(String name, List<HandlerChain> args, Token token) {
        super(token);
        this.name = StringPool.intern(name);
        // A null list becomes an empty array, so getArgs and resolveArgs never see null. The array
        // is a new snapshot, so later changes to the caller's list are not seen here.
        this.args = args != null ? args.toArray(new HandlerChain[0]) : new HandlerChain[0];
    }

    public final String getName() {
        return this.name;
    }

    public final HandlerChain[] getArgs() {
        // Returns the internal array itself, so writing into it changes this expression's equality
        // and hash.
        return this.args;
    }

    // Evaluates the arguments from left to right.
    public final List<Object> resolveArgs(ScopeMap scope, BridgeContext context) {
        List<Object> values = new ArrayList<>();
        for (HandlerChain arg : this.args) {
            // Each Variant is unwrapped with getValue, so the list holds raw values. An exception
            // in one argument stops the loop, and the later arguments are not evaluated.
            values.add(arg.resolve(scope, context).getValue());
        }
        return values;
    }

    abstract String format(Object[] args);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CallableExpression that = (CallableExpression) o;
        return (this.name != null ? this.name.equals(that.name) : that.name == null) && Arrays.equals(this.args, that.args);
    }

    @Override
    public int hashCode() {
        // Matches equals: the name's hash times 31 plus the element-wise array hash. For example,
        // a null name with no arguments gives 0 + 1 = 1.
        return 31 * (this.name != null ? this.name.hashCode() : 0) + Arrays.hashCode(this.args);
    }
}
