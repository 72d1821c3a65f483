/*
 * A literal node that returns its fixed value on every evaluation, with value-based equality so
 * that equal literals compare and hash alike.
 */
package com.ironsource.adqualitysdk.sdk.util;

public class ConstantNode<T> extends HandlerChain {
    private T value;

    public ConstantNode(T value, Token token) {
        super(token);
        this.value = value;
    }

    @Override
    public final Variant handle(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // A new Variant wraps the stored value on each call.
        return new Variant(this.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so an IntegerConstant and a DoubleConstant never compare
        // equal; the token is not compared, and two null values count as equal.
        if (!(obj == null || getClass() != obj.getClass())) {
            ConstantNode other = (ConstantNode) obj;
            if (this.value != null) {
                return this.value.equals(other.value);
            }
            if (other.value == null) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        if (this.value != null) {
            return this.value.hashCode();
        }
        return 0;
    }
}
