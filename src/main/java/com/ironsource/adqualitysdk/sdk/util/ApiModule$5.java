package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class ApiModule$5
        implements ApiModule.Invoker {
    private ApiModule apiModule;

    ApiModule$5(ApiModule module) {
        apiModule = module;
    }

    @Override
    public final Object invoke(List<Object> list, ScriptContext scriptContext) {
        return apiModule.status();
    }

}
