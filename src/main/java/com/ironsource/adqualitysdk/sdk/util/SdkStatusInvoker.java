/*
 * A script-callable entry that ignores its arguments and context and returns the ApiModule's
 * status as it is.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class SdkStatusInvoker
        implements ApiModule.Invoker {
    private ApiModule module;

    SdkStatusInvoker(ApiModule module) {
        this.module = module;
    }

    @Override
    public final Object invoke(List<Object> args, ScriptContext context) {
        return module.status();
    }

}
