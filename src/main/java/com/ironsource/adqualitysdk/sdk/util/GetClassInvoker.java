package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class GetClassInvoker
        implements ApiModule.Invoker {
    private ApiModule apiModule;

    GetClassInvoker(ApiModule module) {
        apiModule = module;
    }

    @Override
    public final Object invoke(List<Object> list, ScriptContext scriptContext) {
        String argument = (String) list.get(0);
        return ApiModule.access$30000(apiModule, argument);
    }

}
