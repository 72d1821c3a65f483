/*
 * An invoker that passes its first argument, cast to String, to the module's findClass; a missing
 * or non-String argument throws.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class GetClassInvoker
        implements ApiModule.Invoker {
    private ApiModule module;

    GetClassInvoker(ApiModule module) {
        this.module = module;
    }

    @Override
    public final Object invoke(List<Object> args, ScriptContext context) {
        return module.findClass((String) args.get(0));
    }

}
