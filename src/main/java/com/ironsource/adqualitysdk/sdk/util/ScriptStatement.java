/*
 * The base type for one executable unit of a script. Each subclass computes a Variant from the
 * current scope and bridge context.
 */
package com.ironsource.adqualitysdk.sdk.util;

public abstract class ScriptStatement {
    /**
     * Resolve handler
     *
     * @param argumentScopeMap scope
     * @param context        bridge context
     * @return processed result
     */
    public abstract Variant resolve(ScopeMap argumentScopeMap, BridgeContext context);
}
