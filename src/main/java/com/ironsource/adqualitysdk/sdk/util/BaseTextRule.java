/*
 * Gives a yes or no on the order of two evaluated operands. compareTo returns a negative, zero or
 * positive number, and each subclass decides which signs pass.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Base of the ordering comparisons ({@code <, <=, >, >=}).
 */
public abstract class BaseTextRule extends ComparisonExpression {

    public BaseTextRule(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    // Values that are not numbers are ordered by their own compareTo, so Strings compare by text.
    @Override
    final boolean matches(Object left, Object right) {
        // The left operand is cast to Comparable, so a left value that is not Comparable throws
        // ClassCastException before any sign is checked.
        return matches(((Comparable) left).compareTo(right));
    }
}
