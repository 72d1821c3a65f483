package com.ironsource.adqualitysdk.sdk.util;

// A statement made of one expression; its value is the statement's result.
public class ConditionedHandler extends ScriptStatement {
    private HandlerChain settings;

    public ConditionedHandler(HandlerChain settings) {
        this.settings = settings;
    }

    public final HandlerChain getSettings() {
        return this.settings;
    }

    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        if (this.settings == null) {
            return new Variant(null);
        }
        return this.settings.resolve(argumentScopeMap, context);
    }

    @Override
    public String toString() {
        return String.valueOf(this.settings);
    }
}
