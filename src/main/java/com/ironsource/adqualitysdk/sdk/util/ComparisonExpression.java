package com.ironsource.adqualitysdk.sdk.util;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryExpression {

    public ComparisonExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    abstract boolean matches(int i);

    abstract boolean matches(Object obj, Object obj2);

    @Override
    public final Variant handle(ScopeMap scope, BridgeContext context) {
        Object value = getLeft().resolve(scope, context).getValue();
        Object value2 = getRight().resolve(scope, context).getValue();
        try {
            // Text that parses as a decimal compares numerically, so 10 exceeds 9. Any exception,
            // including a null value's toString, falls back to the object comparison.
            return new Variant(matches(new BigDecimal(value.toString()).compareTo(new BigDecimal(value2.toString()))));
        } catch (Exception unused) {
            return new Variant(matches(value, value2));
        }
    }
}
