/*
 * Wraps one HandlerChain as a ScriptStatement. resolve passes the same scope and context straight
 * to the expression, and toString shows the expression's text.
 */
package com.ironsource.adqualitysdk.sdk.util;

// A statement made of one expression; its value is the statement's result.
public class ConditionedHandler extends ScriptStatement {
    private HandlerChain expression;

    public ConditionedHandler(HandlerChain expression) {
        this.expression = expression;
    }

    public final HandlerChain getExpression() {
        return this.expression;
    }

    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        // A statement with no expression yields a Variant holding null instead of throwing, and
        // toString then prints "null".
        if (this.expression == null) {
            return new Variant(null);
        }
        return this.expression.resolve(argumentScopeMap, context);
    }

    @Override
    public String toString() {
        return String.valueOf(this.expression);
    }
}
