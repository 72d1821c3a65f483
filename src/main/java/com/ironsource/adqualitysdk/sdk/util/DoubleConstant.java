/*
 * A literal node whose fixed value is a Double, evaluated by the ConstantNode logic.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class DoubleConstant extends ConstantNode<Double> {
    public DoubleConstant(Double value, Token token) {
        super(value, token);
    }
}
