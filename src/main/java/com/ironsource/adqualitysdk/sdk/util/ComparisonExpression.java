/*
 * Evaluates comparison nodes. Both children are resolved, and when both values' strings parse as
 * BigDecimal, the compareTo result goes to matches(int). Any exception falls back to
 * matches(Object, Object) on the raw values.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryExpression {

    public ComparisonExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    abstract boolean matches(int comparison);

    abstract boolean matches(Object left, Object right);

    @Override
    public final Variant handle(ScopeMap scope, BridgeContext context) {
        Object leftValue = getLeft().resolve(scope, context).getValue();
        Object rightValue = getRight().resolve(scope, context).getValue();
        // BigDecimal ordering treats 2 and 2.0 as equal (compareTo gives 0), and values are
        // compared without floating-point rounding.
        try {
            return new Variant(matches(new BigDecimal(leftValue.toString()).compareTo(new BigDecimal(rightValue.toString()))));
        } catch (Exception unused) {
            return new Variant(matches(leftValue, rightValue));
        }
    }
}
