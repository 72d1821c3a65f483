/*
 * A literal node whose fixed value is an Integer, evaluated by the ConstantNode logic.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class IntegerConstant extends ConstantNode<Integer> {
    public IntegerConstant(Integer value, Token token) {
        super(value, token);
    }
}
