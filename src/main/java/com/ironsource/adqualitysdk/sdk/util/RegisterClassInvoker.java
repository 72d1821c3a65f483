/*
 * A script-callable entry that registers the class name given as the first String argument with
 * its ApiModule, then returns the module's registered classes including the new one.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class RegisterClassInvoker
        implements ApiModule.Invoker {
    private ApiModule module;

    RegisterClassInvoker(ApiModule module) {
        this.module = module;
    }

    @Override
    public final Object invoke(List<Object> args, ScriptContext context) {
        module.register((String) ApiModule.firstArgument(args, String.class));
        return ApiModule.registeredClasses(module);
    }

}
