package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class RegisterClassInvoker
        implements ApiModule.Invoker {
    private ApiModule apiModule;

    RegisterClassInvoker(ApiModule module) {
        apiModule = module;
    }

    @Override
    public final Object invoke(List<Object> list, ScriptContext scriptContext) {
        apiModule.register((String) ApiModule.access$28800(list, String.class));
        return ApiModule.access$30100(apiModule);
    }

}
