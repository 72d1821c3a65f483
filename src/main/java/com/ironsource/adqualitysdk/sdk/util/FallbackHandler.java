/*
 * Runs the script's try/catch statement. The try block resolves in a new ScopeMap built from the
 * caller's scope. If it throws, the catch block resolves in a new ScopeMap over the caller's
 * scope, with the caught Throwable bound under the exception variable's name when one is given.
 * equals and hashCode use tryHandler, catchHandler and exceptionVariable, each compared
 * null-safely.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Map;

public final class FallbackHandler extends ScriptStatement {
    private CompositeHandler tryHandler, catchHandler;
    private StringExpression exceptionVariable;

    public FallbackHandler(CompositeHandler tryHandler, CompositeHandler catchHandler, StringExpression exceptionVariable) {
        this.tryHandler = tryHandler;
        this.catchHandler = catchHandler;
        this.exceptionVariable = exceptionVariable;
    }

    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        try {
            if (tryHandler != null) {
                // The try block gets a new ScopeMap built from the caller's, not the caller's map
                // itself.
                return tryHandler.resolve(new ScopeMap(argumentScopeMap), context);
            }
        } catch (Throwable e) {
            if (catchHandler != null) {
                Map<String, Object> map = new HashMap<>();

                // With a variable named e, the catch scope holds e mapped to the thrown object.
                // Without a variable, the catch block gets an empty local map.
                if (exceptionVariable != null) {
                    map.put(exceptionVariable.getName(), e);
                }

                return catchHandler.resolve(new ScopeMap(map, argumentScopeMap), context);
            }
        }

        // Reached when tryHandler is null, or when it threw and there is no catchHandler. In the
        // second case the exception is dropped and a null Variant is returned.
        return new Variant(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null || getClass() != o.getClass())) return false;

        FallbackHandler that = (FallbackHandler) o;

        if ((tryHandler != null ? !tryHandler.equals(that.tryHandler) : that.tryHandler != null)) {
            return false;
        }
        if ((catchHandler != null ? !catchHandler.equals(that.catchHandler) : that.catchHandler != null)) {
            return false;
        }
        if (exceptionVariable != null)
            return (exceptionVariable.equals(that.exceptionVariable));
        return (that.exceptionVariable == null);
    }

    @Override
    public int hashCode() {
        int result = tryHandler != null ? tryHandler.hashCode() : 0;

        result = 31 * result + (catchHandler != null ? catchHandler.hashCode() : 0);
        result = 31 * result + (exceptionVariable != null ? exceptionVariable.hashCode() : 0);
        return result;
    }
}
