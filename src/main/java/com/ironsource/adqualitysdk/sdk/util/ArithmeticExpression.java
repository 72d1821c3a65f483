/*
 * Base for two-operand arithmetic nodes: handle resolves the left child and then the right one to
 * numbers, and wraps the subclass's apply result in a Variant.
 */
package com.ironsource.adqualitysdk.sdk.util;

public abstract class ArithmeticExpression extends BinaryExpression {

    public ArithmeticExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    public final Variant handle(ScopeMap scope, BridgeContext context) {
        return new Variant(apply(getLeft().resolve(scope, context).asNumber(), getRight().resolve(scope, context).asNumber()));
    }

    public abstract Number apply(Number left, Number right);
}
